package jp.selvedex.avsoft.android.icontrolav.activity.videomode;

import jp.selvedex.avsoft.android.icontrolav.communication.CommandManager;

final class SendCommandTask implements Runnable {

	final ItemState owner;

	SendCommandTask( ItemState owner ) {
		this.owner = owner;
	}

	@Override
	public final void run() {
		int valueCode = 10;
		// 10 means nothing to send. Items 0-3 map to codes 6-9 and items 5-9 to 11-15, e.g. item 2
		// sends 8; item 4 keeps 10 and unknown items send 18. The changed flag is cleared even
		// when isValueUnconfirmed refuses the item.
		if ( 10 != owner.value ) {
			// Map the slider item to its request code
			switch ( owner.value ) {
			case 0x00:
				valueCode = 6;
				break;

			case 0x01:
				valueCode = 7;
				break;

			case 0x02:
				valueCode = 8;
				break;

			case 0x03:
				valueCode = 9;
				break;

			case 0x04:
				break;

			case 0x05:
				valueCode = 11;
				break;

			case 0x06:
				valueCode = 12;
				break;

			case 0x07:
				valueCode = 13;
				break;

			case 0x08:
				valueCode = 14;
				break;

			case 0x09:
				valueCode = 15;
				break;

			default:
				valueCode = 18;
				break;
			}

			// Reset changed flag of the slider
			owner.dirty = false;

			// Send the request only if the activity accepts this item
			if ( owner.activity.isValueUnconfirmed( owner.value ) ) {
				// Send video mode command
				CommandManager.getInstance().getVideomodeParameter( valueCode );
			}
		}
	}

}
