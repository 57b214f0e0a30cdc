/*
 * CommandListener bound to a CommandQueue by addItem; setResult and getResult share the queue's
 * tag, so steps of one queue can pass results along.
 */
package jp.selvedex.avsoft.android.icontrolav.common;

import jp.selvedex.avsoft.android.icontrolav.communication.command.CommandListener;

public class QueuedCommand extends CommandListener
{

    CommandQueue queue;

    public final void setResult(Object object)
    {
        queue.tag = object;
    }

    public final CommandQueue getQueue()
    {
        return queue;
    }

    public final Object getResult()
    {
        return queue.tag;
    }

}
