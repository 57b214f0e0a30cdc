/*
 * Links a reply name to the CommandResolver that handles it and the CommandBase that owns it.
 * clear nulls the name and resolver but keeps the owner.
 */
package jp.selvedex.avsoft.android.icontrolav.communication.command;

public final class CommandEntry {
    public String name;
    public CommandResolver resolver;
    final CommandBase owner;

    public CommandEntry(CommandBase owner, String name, CommandResolver resolver) {
        this.owner = owner;
        this.name = name;
        this.resolver = resolver;
    }

    public final void clear() {
        this.name = null;
        this.resolver = null;
    }
}
