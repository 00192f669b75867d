// Stand-in for the Minecraft server's Bukkit API (see README): the base of all events. Events that
// implement Cancellable can be cancelled by a handler, and the server then leaves them undone.
package org.bukkit.event;

public abstract class Event {
    private boolean cancelled;

    public boolean isCancelled() {
        return cancelled;
    }

    public void setCancelled(boolean cancel) {
        cancelled = cancel;
    }
}
