// Stand-in of Forge 47 for running the mod outside the game (see README); not Forge itself.
package net.minecraftforge.common.capabilities;

/** A capability handle, one per type, usable once RegisterCapabilitiesEvent registered its type. */
public final class Capability<T> {
    private final String name;
    private boolean registered;

    Capability(String name) {
        this.name = name;
    }

    public boolean isRegistered() {
        return registered;
    }

    void register() {
        registered = true;
    }

    @Override
    public String toString() {
        return "Capability[" + name + "]";
    }
}
