/* Stand-in for the Tencent IM SDK (not served): an image part of a message. Nothing is uploaded: the image stays the local file it was made from. */
package com.tencent.imsdk;

public class TIMImageElem extends TIMElem {
    private String path;

    public TIMImageElem() {
        super(TIMElemType.Image);
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }
}
