/*
 * Converts a decimal-degree angle into whole degree, minute and second parts held in AngleInfo,
 * and formats those parts as text. angleInfoForDuFenMiao builds a decimal angle from parts and
 * then reuses angleInfoForAngle.
 */
package com.welbetor.mathcalculator;

public class AngleFormat {

    /**
     * Example: 12.25 gives du 12, fen (int)(735 − 720) = 15 and miao 0.
     */
    public static AngleInfo angleInfoForAngle(double angle) {
        AngleInfo angleInfo = new AngleInfo();
        angleInfo.angle = angle;
        angleInfo.radian = angle / 180.0;

        // 获取整数部分
        angleInfo.du = (int)angle;
        // 获取分钟部分
        angleInfo.fen = (int)((angle * 60) - (angleInfo.du * 60));
        // 获取秒部分
        angleInfo.miao = (int)((angle * 3600) - (angleInfo.du * 3600) - (angleInfo.fen * 60));

        // 处理可能的进位
        if (angleInfo.miao == 60) {
            angleInfo.fen++;
            angleInfo.miao = 0;
        }
        if (angleInfo.fen == 60) {
            angleInfo.du++;
            angleInfo.fen = 0;
        }

        return angleInfo;
    }

    public static AngleInfo angleInfoForDuFenMiao(int du, int fen, int miao) {
        // Each % 60 drops whole extra units, so fen 75 counts as 15, not as 1°15′.
        double angle = du + fen % 60 / 60.0 + miao % 60 / 3600.0;
        return angleInfoForAngle(angle);
    }

    public static String stringForAngleInfo(AngleInfo angleInfo) {
        // Zero trailing parts are left out, but a nonzero second always prints all three parts,
        // e.g. 5°0′12″.
        if (angleInfo.miao == 0) {
            if (angleInfo.fen == 0) {
                return String.format("%d°", angleInfo.du);
            } else {
                return String.format("%d°%d′", angleInfo.du, angleInfo.fen);
            }
        } else {
            return String.format("%d°%d′%d″", angleInfo.du, angleInfo.fen, angleInfo.miao);
        }
    }
}
