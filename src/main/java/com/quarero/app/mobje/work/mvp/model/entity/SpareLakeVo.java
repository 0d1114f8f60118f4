/*
 * Pairs a spare type with its picture; the no-argument constructor leaves both null, and the
 * two-argument one sets both.
 */
package com.quarero.app.mobje.work.mvp.model.entity;

import java.io.Serializable;

public class SpareLakeVo implements Serializable {

    public String spareType;
    public String sparePic;

    public SpareLakeVo() {
    }

    public SpareLakeVo(String spareType, String sparePic) {
        this.spareType = spareType;
        this.sparePic = sparePic;
    }
}
