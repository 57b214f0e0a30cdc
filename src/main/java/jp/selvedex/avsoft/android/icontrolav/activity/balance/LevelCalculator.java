/*
 * Turns a ball position into channel levels: each speaker sits at a fixed point on a circle of
 * radius 144 around the origin, and a channel's level falls as the ball moves away from its
 * speaker. fillStatus writes all levels and the truncated position into a BalanceStatus, which
 * BalanceActivity then sends.
 */
package jp.selvedex.avsoft.android.icontrolav.activity.balance;

import jp.selvedex.avsoft.android.icontrolav.memory.remocon.avr.status.BalanceStatus;

final class LevelCalculator
{
    public LevelCalculator(BalanceActivity balanceactivity)
    {
        activity = balanceactivity;
        scale = 49;
        minLevel = -12D;
        maxLevel = 12D;
        falloff = 0.5D;
        centerPos = (new double[] {
            0.0D, 0.0D
        });
        frontLeftPos = (new double[] {
            0.0D, 0.0D
        });
        frontRightPos = (new double[] {
            0.0D, 0.0D
        });
        frontWideLeftPos = (new double[] {
            0.0D, 0.0D
        });
        frontWideRightPos = (new double[] {
            0.0D, 0.0D
        });
        surroundLeftPos = (new double[] {
            0.0D, 0.0D
        });
        surroundRightPos = (new double[] {
            0.0D, 0.0D
        });
        surroundBackLeftPos = (new double[] {
            0.0D, 0.0D
        });
        surroundBackRightPos = (new double[] {
            0.0D, 0.0D
        });
        surroundBackPos = (new double[] {
            0.0D, 0.0D
        });
        // Speaker points lie at steps of 30 degrees: center (0,-144), fronts 30 degrees either
        // side at (±72,-124), wides at (±124,-72), surrounds at (±144,0), surround backs at
        // (±72,124) and the single back at (0,144); 144 * sqrt(3) / 2 = 124.7 is truncated to 124.
        range = 144;
        double d = Math.sqrt(3D);
        centerPos[0] = 0.0D;
        centerPos[1] = -range;
        frontLeftPos[0] = -(range / 2);
        frontLeftPos[1] = -(int)((double)range * d / 2D);
        frontRightPos[0] = range / 2;
        frontRightPos[1] = -(int)((double)range * d / 2D);
        frontWideLeftPos[0] = -(int)((double)range * d / 2D);
        frontWideLeftPos[1] = -(range / 2);
        frontWideRightPos[0] = (int)((double)range * d / 2D);
        frontWideRightPos[1] = -(range / 2);
        surroundLeftPos[0] = -range;
        surroundLeftPos[1] = 0.0D;
        surroundRightPos[0] = range;
        surroundRightPos[1] = 0.0D;
        surroundBackLeftPos[0] = -(range / 2);
        surroundBackLeftPos[1] = (int)((double)range * d / 2D);
        surroundBackRightPos[0] = range / 2;
        surroundBackRightPos[1] = (int)((double)range * d / 2D);
        surroundBackPos[0] = 0.0D;
        surroundBackPos[1] = range;
    }

    // Channel level from the distance between the ball and the speaker position, clamped to [-12, 12]
    private float levelFor(double a[], double x, double y)
    {
        double result;
        double deltaX = (int)x - a[0];
        double deltaY = (int)y - a[1];
        double dist = Math.sqrt(deltaX * deltaX + deltaY * deltaY);

        result = -(int)(dist / range * scale / 2D) * 0.5D + 12D;

        if (result < -12D)
            result = -12D;
        else if (result > 12D)
            result = 12D;
        return (float)result;
    }

    /**
     * Height channels copy the front levels. With isBack the single rear point feeds the left
     * surround back and the right gets 0. A null status is ignored. The position is stored as int
     * so updateBalanceView can put the ball back there.
     */
    public final void fillStatus(BalanceStatus balancestatus, double x, double y, boolean isBack)
    {
        if (balancestatus != null)
        {
            balancestatus.levelFrontLeft = levelFor(frontLeftPos, x, y);
            balancestatus.levelFrontRight = levelFor(frontRightPos, x, y);
            balancestatus.levelCenter = levelFor(centerPos, x, y);
            balancestatus.levelSurroundLeft = levelFor(surroundLeftPos, x, y);
            balancestatus.levelSurroundRight = levelFor(surroundRightPos, x, y);
            balancestatus.levelFrontWideLeft = levelFor(frontWideLeftPos, x, y);
            balancestatus.levelFrontWideRight = levelFor(frontWideRightPos, x, y);
            balancestatus.levelFrontHeightLeft = balancestatus.levelFrontLeft;
            balancestatus.levelFrontHeightRight = balancestatus.levelFrontRight;
            if (!isBack)
            {
                balancestatus.levelSurroundBackLeft = levelFor(surroundBackLeftPos, x, y);
                balancestatus.levelSurroundBackRight = levelFor(surroundBackRightPos, x, y);
            }
            else
            {
                balancestatus.levelSurroundBackLeft = levelFor(surroundBackPos, x, y);
                balancestatus.levelSurroundBackRight = 0.0F;
            }
            balancestatus.positionX = (int)x;
            balancestatus.positionY = (int)y;
        }
    }

    private final int scale;
    private final double minLevel;
    private final double maxLevel;
    private final double falloff;
    private double centerPos[];
    private double frontLeftPos[];
    private double frontRightPos[];
    private double frontWideLeftPos[];
    private double frontWideRightPos[];
    private double surroundLeftPos[];
    private double surroundRightPos[];
    private double surroundBackLeftPos[];
    private double surroundBackRightPos[];
    private double surroundBackPos[];
    private int range;

    final BalanceActivity activity;
}
