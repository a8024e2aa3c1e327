// Stands in for com.lzy.widget:imagepicker's ImageItem (with the app's attachId and pathURL): one picked image.
package com.lzy.imagepicker.bean;

import java.io.Serializable;

public class ImageItem implements Serializable {
    /** The local file (or the address the image is shown from). */
    public String path;
    /** The server's attachment id once uploaded. */
    public String attachId;
    /** The address of the full-size image on the server. */
    public String pathURL;
}
