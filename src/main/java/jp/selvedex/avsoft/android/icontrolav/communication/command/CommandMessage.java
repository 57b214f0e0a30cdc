/*
 * Holds one command's path text, a list of lines and a counter.
 */
package jp.selvedex.avsoft.android.icontrolav.communication.command;

import java.util.ArrayList;

public final class CommandMessage {
    public String path = null;
    public ArrayList lines = new ArrayList<>();
    public int count = 0;
}
