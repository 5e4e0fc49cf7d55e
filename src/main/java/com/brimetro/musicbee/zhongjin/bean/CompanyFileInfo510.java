/*
 * Serializable holder for four strings named enterpriseProve, image, imageFront and imageReverse.
 * The setters store any value without checks. CompanyBean510 holds one as a field, so it is
 * written whenever that aggregate is serialized.
 */
package com.brimetro.musicbee.zhongjin.bean;

import java.io.Serializable;

public class CompanyFileInfo510 implements Serializable {
    /**
     * Package access like CompanyBean510's fields, so same-package code can bypass the accessors.
     */
    String enterpriseProve;
    String image;
    String imageFront;
    String imageReverse;

    public String getEnterpriseProve() {
        return enterpriseProve;
    }

    public void setEnterpriseProve(String enterpriseProve) {
        this.enterpriseProve = enterpriseProve;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getImageFront() {
        return imageFront;
    }

    public void setImageFront(String imageFront) {
        this.imageFront = imageFront;
    }

    public String getImageReverse() {
        return imageReverse;
    }

    public void setImageReverse(String imageReverse) {
        this.imageReverse = imageReverse;
    }
}
