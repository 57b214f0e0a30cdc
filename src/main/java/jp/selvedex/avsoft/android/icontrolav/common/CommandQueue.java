/*
 * Runs a chain of QueuedCommand listeners one at a time by keeping only the item at index
 * registered with the CommandManager singleton. addItem links each item back to this queue, whose
 * tag holds the shared result. start registers the current item and runs onComplete while index is
 * still 0. proceed swaps the current listener for the next one.
 */
package jp.selvedex.avsoft.android.icontrolav.common;

import java.util.ArrayList;

import jp.selvedex.avsoft.android.icontrolav.communication.CommandManager;
import jp.selvedex.avsoft.android.icontrolav.communication.command.CommandListener;

public final class CommandQueue
{

    private int index;
    private Runnable onComplete;
    private final ArrayList items = new ArrayList();
    Object tag = null;

    private CommandQueue()
    {
        index = 0;
    }

    public CommandQueue(byte byte0)
    {
        this();
    }

    public final CommandQueue setOnComplete(Runnable completeListener)
    {
        onComplete = completeListener;
        return this;
    }

    public final CommandQueue addItem(QueuedCommand listener)
    {
        // Null items are skipped, so they take no index slot.
        if(listener != null)
        {
            listener.queue = this;
            items.add(listener);
        }
        return this;
    }

    public final void proceed()
    {
        if(index < items.size())
            CommandManager.getInstance().removeListener((CommandListener)items.get(index));
        // index grows on every call, even past the end, so once the last item is removed, later
        // calls register nothing.
        index++;
        if(index < items.size())
            CommandManager.getInstance().addListener((CommandListener)items.get(index));
    }

    public final void start()
    {
        if(index < items.size())
        {
            CommandManager.getInstance().removeListener((CommandListener)items.get(index));
            CommandManager.getInstance().addListener((CommandListener)items.get(index));
        }
        // At index 0, onComplete is the step that sends the first request of the queue.
        if(index == 0 && onComplete != null)
            onComplete.run();
    }
}
