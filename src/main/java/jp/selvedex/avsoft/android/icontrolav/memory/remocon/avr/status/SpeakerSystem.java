package jp.selvedex.avsoft.android.icontrolav.memory.remocon.avr.status;

/**
 * Surround back speakers of the receiver's speaker system, as the balance screen reads them: a
 * left/right pair, or a single back speaker (two single forms). All false until reported.
 */
public final class SpeakerSystem
{
	public boolean backPaired = false;
	public boolean backSingle = false;
	public boolean backSingle2 = false;
}
