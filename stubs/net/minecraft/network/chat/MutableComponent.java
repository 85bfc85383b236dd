// Stand-in of Minecraft 1.20.1 for running the mod outside the game (see README); not the game itself.
package net.minecraft.network.chat;

import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.Map;
import java.util.stream.Stream;

import net.minecraft.ChatFormatting;
import net.minecraft.server.packs.resources.ResourceManager;

/** Literal text, or a translatable key resolved from every assets/<ns>/lang/en_us.json on the class path. */
public final class MutableComponent implements Component {
    private static Map<String, String> language;
    private final String text;
    private final Object[] args;
    private final boolean translatable;

    MutableComponent(String text, Object[] args, boolean translatable) {
        this.text = text;
        this.args = args;
        this.translatable = translatable;
    }

    /**
     * The format is ignored and this same component comes back unchanged, whereas the game adds
     * the format to the component's style.
     */
    public MutableComponent m_130940_(ChatFormatting format) {
        return this;
    }

    @Override
    public String getString() {
        if (!translatable) return text;
        Object[] shown = new Object[args.length];
        for (int i = 0; i < args.length; i++) shown[i] = args[i] instanceof Component component ? component.getString() : String.valueOf(args[i]);
        // Only the en_us files are loaded, whatever the language setting; a key missing from all
        // of them shows as the key itself.
        return String.format(language().getOrDefault(text, text), shown);
    }

    @Override
    public String toString() {
        return getString();
    }

    private static synchronized Map<String, String> language() {
        if (language == null) {
            language = new HashMap<>();
            for (Path root : ResourceManager.classPathRoots()) {
                try (Stream<Path> namespaces = Files.list(root.resolve("assets"))) {
                    for (Path file : namespaces.map(ns -> ns.resolve("lang/en_us.json")).filter(Files::isRegularFile).toList()) {
                        JsonParser.parseString(Files.readString(file)).getAsJsonObject().entrySet()
                                .forEach(entry -> language.put(entry.getKey(), entry.getValue().getAsString()));
                    }
                } catch (IOException exception) {
                    if (Files.isDirectory(root.resolve("assets"))) throw new UncheckedIOException(exception);
                }
            }
        }
        return language;
    }
}
