// Stands in for com.bigkoo:pickerview's IPickerViewData: an option that names its own label.
package com.bigkoo.pickerview.model;

public interface IPickerViewData {
    String getPickerViewText();
}
