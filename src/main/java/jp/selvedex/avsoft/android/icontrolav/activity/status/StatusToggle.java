/*
 * Status element that, when highlighted, queues activeColor and a true remove-flag under its name
 * on the view, and otherwise queues only a false flag.
 */
package jp.selvedex.avsoft.android.icontrolav.activity.status;

final class StatusToggle extends StatusElement
{
	private static final int[] activeColor = {200, 200, 200};
	private static final int[] inactiveColor = {200, 200, 200};

	public StatusToggle(String id)
	{
		super(id);
	}

	@Override
	public final void refresh(Fy14StatusView view)
	{
		if (isHighlighted())
		{
			view.queueColor(getName(), activeColor);
			view.queueRemoveFlag(getName(), true);
		}
		else
		{
			view.queueRemoveFlag(getName(), false);
		}
	}
}
