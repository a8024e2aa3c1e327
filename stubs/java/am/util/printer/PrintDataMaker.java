// Stands in for the am.util.printer library's PrintDataMaker: makes the ESC/POS bytes of one print job.
package am.util.printer;

import java.util.List;

public interface PrintDataMaker {
    /** @param type the paper width in millimetres (58 or 80) */
    List<byte[]> getPrintData(int type);
}
