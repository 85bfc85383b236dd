// Stand-in of Minecraft 1.20.1 for running the mod outside the game (see README); not the game itself.
package net.minecraft.world.level.block.state;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.properties.Property;

public final class StateDefinition<O, S> {
    private final Block block;
    private final List<Property<?>> properties;

    private StateDefinition(Block block, List<Property<?>> properties) {
        this.block = block;
        this.properties = properties;
    }

    /** A state with each property at its first value. */
    public BlockState m_61090_() {
        Map<Property<?>, Object> values = new LinkedHashMap<>();
        for (Property<?> property : properties) values.put(property, property.values().get(0));
        return new BlockState(block, values);
    }

    public static final class Builder<O, S> {
        private final Block block;
        private final List<Property<?>> properties = new java.util.ArrayList<>();

        public Builder(Block block) {
            this.block = block;
        }

        /**
         * Adds without the game's checks on property names, value counts and duplicates, so a
         * property added twice is listed twice.
         */
        public Builder<O, S> m_61104_(Property<?>... added) {
            properties.addAll(List.of(added));
            return this;
        }

        public StateDefinition<O, S> create() {
            return new StateDefinition<>(block, List.copyOf(properties));
        }
    }
}
