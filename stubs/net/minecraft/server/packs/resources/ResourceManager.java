// Stand-in of Minecraft 1.20.1 for running the mod outside the game (see README); not the game itself.
package net.minecraft.server.packs.resources;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.mojang.logging.LogUtils;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.URI;
import java.net.URL;
import java.nio.file.FileSystemAlreadyExistsException;
import java.nio.file.FileSystems;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Stream;

import net.minecraft.resources.ResourceLocation;

import org.slf4j.Logger;

/** The packs in play: the mod files on the class path first, then each folder of the world's datapacks/. */
public final class ResourceManager {
    private static final Logger LOGGER = LogUtils.getLogger();
    /**
     * Packs here are plain folders listed in order, whereas the game's ResourceManager is an
     * interface over pack resources.
     */
    private final List<Path> packs;

    public ResourceManager(List<Path> packs) {
        this.packs = packs;
    }

    /** Roots of the class path entries that are mod files, found by their META-INF/mods.toml. */
    public static List<Path> classPathRoots() {
        List<Path> roots = new ArrayList<>();
        try {
            for (URL url : Collections.list(ResourceManager.class.getClassLoader().getResources("META-INF/mods.toml"))) {
                URI uri = url.toURI();
                if (uri.getScheme().equals("jar")) {
                    try {
                        FileSystems.newFileSystem(uri, Map.of());
                    } catch (FileSystemAlreadyExistsException ignored) {
                        // opened before
                    }
                }
                roots.add(Path.of(uri).getParent().getParent());
            }
        } catch (Exception exception) {
            throw new IllegalStateException("Cannot read the class path", exception);
        }
        return roots;
    }

    /** Every data/<ns>/<dir>/**.json of every pack; a later pack replaces an earlier one's file. */
    public Map<ResourceLocation, JsonElement> json(String dir) {
        Map<ResourceLocation, JsonElement> files = new LinkedHashMap<>();
        for (Path pack : packs) {
            Path data = pack.resolve("data");
            // Any folder is read without a pack.mcmeta check, while the game does not load a data
            // pack that lacks one.
            if (!Files.isDirectory(data)) continue;
            try (Stream<Path> walk = Files.walk(data)) {
                for (Path file : walk.filter(Files::isRegularFile).sorted().toList()) {
                    Path relative = data.relativize(file);
                    String name = relative.toString().replace('\\', '/');
                    String[] parts = name.split("/", 3);
                    if (parts.length < 3 || !parts[1].equals(dir) || !name.endsWith(".json")) continue;
                    ResourceLocation id = ResourceLocation.m_135820_(parts[0] + ":" + parts[2].substring(0, parts[2].length() - 5));
                    if (id == null) {
                        LOGGER.error("Skipping data file with an invalid name: {}", file);
                        continue;
                    }
                    try {
                        files.put(id, JsonParser.parseString(Files.readString(file)));
                    } catch (Exception exception) {
                        LOGGER.error("Couldn't parse data file {} from {}", id, file, exception);
                    }
                }
            } catch (IOException exception) {
                throw new UncheckedIOException(exception);
            }
        }
        return files;
    }
}
