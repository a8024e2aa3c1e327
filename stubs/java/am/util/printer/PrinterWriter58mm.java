// Stands in for the am.util.printer library's PrinterWriter58mm: the writer for 58 mm paper (384 dots a line).
package am.util.printer;

public class PrinterWriter58mm extends PrinterWriter {

    public PrinterWriter58mm(int parting, int width) {
        super(parting, width);
    }

    @Override
    protected int getLineWidth() {
        return 384;
    }
}
