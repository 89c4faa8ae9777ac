/*
 * Mutable holder for an angle and the parts AngleFormat fills in: du, fen and miao as whole
 * degrees, minutes and seconds.
 */
package com.welbetor.mathcalculator;

public class AngleInfo {
    public AngleInfo() {}

    public AngleInfo(double angle, double radian, int du, int fen, int miao) {
        this.angle = angle;
        this.radian = radian;
        this.du = du;
        this.fen = fen;
        this.miao = miao;
    }

    public double angle;
    public double radian;
    public int du;
    public int fen;
    public int miao;
}
