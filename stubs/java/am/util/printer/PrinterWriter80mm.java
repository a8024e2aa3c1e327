// Stands in for the am.util.printer library's PrinterWriter80mm: the writer for 80 mm paper (576 dots a line).
package am.util.printer;

public class PrinterWriter80mm extends PrinterWriter {

    public PrinterWriter80mm(int parting, int width) {
        super(parting, width);
    }

    @Override
    protected int getLineWidth() {
        return 576;
    }
}
