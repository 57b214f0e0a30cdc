/*
 * Stores a distance as a unit code and an integer value, by default unit 1 with value 300, and
 * formats it as text. Unit codes other than 0 and 1 give null, so toString falls back to Object's
 * form.
 */
package jp.selvedex.avsoft.android.icontrolav.common;

public final class DistanceValue
{

    public int unit;
    public int value;

    public DistanceValue()
    {
        unit = 1;
        value = 300;
    }

    public static String format(int unit, int value)
    {
        String result;
        result = null;
        switch(unit)
        {
        default:
            break;

        case 1:
            // Unit 1 reads the value as hundredths of a metre: 300 gives 3.00m and 1234 gives
            // 12.34m.
            int cm = value % 100;
            result = String.format("%d.%02dm", new Object[] {
                Integer.valueOf(value / 100), Integer.valueOf(cm)
            });
            break;

        case 0:
            // Unit 0 packs decimal digits as feet, then two inch digits, then a numerator digit
            // and a denominator digit: 10612 gives 01' 06-1/2" and 10600 gives 01' 06".
            int feet = value % 100;
            int inch = value / 100;
            String fraction = "\"";
            if(feet != 0)
            {
                int feetNum = feet / 10;
                int feetDen = feet % 10;
                fraction = (new StringBuilder(String.valueOf(String.format("-%d/%d", new Object[] {
                    Integer.valueOf(feetNum), Integer.valueOf(feetDen)
                })))).append(fraction).toString();
            }
            int rawfeet = inch % 100;
            inch /= 100;
            result = String.format("%02d' %02d", new Object[] {
                Integer.valueOf(inch), Integer.valueOf(rawfeet)
            });
            result = (new StringBuilder(String.valueOf(result))).append(fraction).toString();
            break;
        }
        return result;
    }

    public final String toString()
    {
        String result = format(unit, value);
        return result == null ? super.toString() : result;
    }
}
