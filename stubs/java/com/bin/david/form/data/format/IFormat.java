// Stands in for SmartTable's (com.bin.david.form) IFormat: the text a cell shows for its data.
package com.bin.david.form.data.format;

public interface IFormat<T> {
    String format(T t);
}
