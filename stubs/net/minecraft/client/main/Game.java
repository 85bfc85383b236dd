// Stand-in of Minecraft 1.20.1 for running the mod outside the game (see README); not the game itself.
package net.minecraft.client.main;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.packs.resources.ResourceManager;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.CreativeModeTabs;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.common.capabilities.RegisterCapabilitiesEvent;
import net.minecraftforge.event.AddReloadListenerEvent;
import net.minecraftforge.event.AttachCapabilitiesEvent;
import net.minecraftforge.event.BuildCreativeModeTabContentsEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.event.level.BlockEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegisterEvent;

/**
 * The host's part: loads the mods once per process, then holds one world (its folder's datapacks/ read) with one
 * player, and does what that player does, the way the game hands it to the mod.
 */
public final class Game {
    private static final Map<ResourceLocation, List<ItemStack>> TABS = new LinkedHashMap<>();
    private static boolean loaded;
    private final Path worldFolder;
    private final MinecraftServer server = new MinecraftServer();
    private ServerLevel level;
    private ServerPlayer player;
    private int mouseX;
    private int mouseY;

    public Game(Path worldFolder) {
        this.worldFolder = worldFolder;
        loadMods();
        Minecraft.getInstance().setScreen(null);
        level = new ServerLevel(server);
        reload();
        join(spawned(), null);
    }

    /** A new player at the spawn point, 0.5 64 0.5. */
    private ServerPlayer spawned() {
        ServerPlayer spawned = new ServerPlayer(level);
        spawned.setPos(0.5, 64, 0.5);
        return spawned;
    }

    public ServerLevel level() {
        return level;
    }

    public ServerPlayer player() {
        return player;
    }

    public Screen screen() {
        return Minecraft.getInstance().screen;
    }

    private static synchronized void loadMods() {
        if (loaded) return;
        loaded = true;
        // The vanilla items register themselves when Items loads.
        Items.f_41852_.getClass();
        IEventBus modBus = FMLJavaModLoadingContext.get().getModEventBus();
        for (Path root : ResourceManager.classPathRoots()) {
            try (Stream<Path> files = Files.walk(root)) {
                for (Path file : files.filter(f -> f.toString().endsWith(".class")).toList()) {
                    String name = root.relativize(file).toString().replace('/', '.').replace('\\', '.');
                    Class<?> type = Class.forName(name.substring(0, name.length() - 6), false, Game.class.getClassLoader());
                    // Any class on the class path carrying @Mod is built here with its no-argument
                    // constructor; Forge instead finds mods through their mods.toml files.
                    if (type.isAnnotationPresent(Mod.class)) type.getDeclaredConstructor().newInstance();
                }
            } catch (IOException exception) {
                throw new UncheckedIOException(exception);
            } catch (ReflectiveOperationException exception) {
                throw new IllegalStateException("Cannot construct the mod", exception);
            }
        }
        // Only these four registries get a RegisterEvent here; Forge fires one for every registry,
        // so a mod's entries for any other registry stay unregistered.
        for (Registry<?> registry : List.of(ForgeRegistries.BLOCKS, ForgeRegistries.ITEMS, ForgeRegistries.BLOCK_ENTITY_TYPES, ForgeRegistries.MENU_TYPES)) {
            modBus.post(new RegisterEvent(registry));
        }
        modBus.post(new RegisterCapabilitiesEvent());
        modBus.post(new FMLCommonSetupEvent());
        modBus.post(new FMLClientSetupEvent());
        for (ResourceLocation key : CreativeModeTabs.KEYS) {
            BuildCreativeModeTabContentsEvent event = new BuildCreativeModeTabContentsEvent(key);
            modBus.post(event);
            TABS.put(key, event.getEntries());
        }
    }

    /** /reload: the listeners that AddReloadListenerEvent collects read the mod files' data, then each world datapack's. */
    public String reload() {
        AddReloadListenerEvent event = new AddReloadListenerEvent();
        MinecraftForge.EVENT_BUS.post(event);
        List<Path> packs = new ArrayList<>(ResourceManager.classPathRoots());
        Path datapacks = worldFolder.resolve("datapacks");
        if (Files.isDirectory(datapacks)) {
            try (Stream<Path> folders = Files.list(datapacks)) {
                // Only folders count, and they join in name order; the game also loads zipped
                // datapacks and orders packs by the enabled list saved with the world.
                folders.filter(Files::isDirectory).sorted().forEach(packs::add);
            } catch (IOException exception) {
                throw new UncheckedIOException(exception);
            }
        }
        ResourceManager manager = new ResourceManager(packs);
        event.getListeners().forEach(listener -> listener.reload(manager));
        return "reloaded " + packs.size() + " packs";
    }

    private void join(ServerPlayer joining, CompoundTag capabilities) {
        NetworkRegistry.CHANNELS.forEach((name, channel) -> {
            if (!channel.accepts(channel.version())) throw new IllegalStateException("Channel " + name + " refuses version " + channel.version());
        });
        attachCapabilities(joining);
        if (capabilities != null) joining.deserializeCaps(capabilities);
        server.m_6846_().m_11314_().add(joining);
        player = joining;
        Minecraft.getInstance().f_91074_ = joining;
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedInEvent(joining));
    }

    private static void attachCapabilities(ServerPlayer player) {
        AttachCapabilitiesEvent<Entity> attach = new AttachCapabilitiesEvent<>(player);
        MinecraftForge.EVENT_BUS.post(attach);
        player.attachCapabilities(attach.getCapabilities(), attach.getListeners());
    }

    /** What the game does after each action: the client menu takes the carried stack, and a menu no longer valid, or whose screen the client closed, closes. */
    private void tick() {
        AbstractContainerMenu menu = player.f_36096_;
        if (menu != player.inventoryMenu && (!menu.m_6875_(player) || screen() == null)) close();
        else if (menu != player.inventoryMenu) Minecraft.getInstance().syncCarried(menu);
        else if (screen() != null) Minecraft.getInstance().setScreen(null);
    }

    public String give(String id, int count) {
        ResourceLocation location = ResourceLocation.m_135820_(id);
        if (location == null || !BuiltInRegistries.f_257033_.m_7804_(location)) return "unknown item " + id;
        Item item = BuiltInRegistries.f_257033_.m_7745_(location);
        ItemStack stack = new ItemStack(item, count);
        // Whatever doesn't fit stays out of the world here and is only reported; the game's /give
        // drops the rest at the player's feet.
        player.m_150109_().m_36054_(stack);
        return "gave " + (count - stack.m_41613_()) + " " + location + (stack.m_41619_() ? "" : ", " + stack.m_41613_() + " did not fit");
    }

    public String tp(double x, double y, double z) {
        boolean open = screen() != null;
        player.setPos(x, y, z);
        tick();
        return "at " + x + " " + y + " " + z + (open && screen() == null ? ", menu closed" : "");
    }

    /** Places the first block item of the inventory at the position, the player facing that way. */
    public String place(BlockPos pos, Direction facing) {
        for (ItemStack stack : player.m_150109_().f_35974_) {
            if (!stack.m_41619_() && stack.m_41720_() instanceof BlockItem blockItem) {
                boolean placed = blockItem.place(new BlockPlaceContext(level, player, pos, facing), stack) == InteractionResult.SUCCESS;
                tick();
                return placed ? "placed " + describe(pos) + ", " + describe(pos.m_7494_()) : "placement refused";
            }
        }
        return "no block item in the inventory";
    }

    public String breakBlock(BlockPos pos) {
        BlockState state = level.m_8055_(pos);
        if (state.m_60713_(Blocks.f_50016_)) return "nothing to break";
        if (MinecraftForge.EVENT_BUS.post(new BlockEvent.BreakEvent(level, pos, state, player))) return "not broken";
        level.m_7731_(pos, Blocks.f_50016_.m_49966_(), 3);
        tick();
        return "broken; now " + describe(pos) + ", " + describe(pos.m_7494_()) + ", " + describe(pos.m_7495_());
    }

    public String use(BlockPos pos) {
        BlockState state = level.m_8055_(pos);
        String result = state.getBlock().m_6227_(state, level, pos, player, InteractionHand.MAIN_HAND, new BlockHitResult(pos)).toString();
        tick();
        return result + (screen() == null ? "" : ", opened " + screen().getTitle().getString());
    }

    private String describe(BlockPos pos) {
        return pos + ": " + level.m_8055_(pos);
    }

    public String press(int x, int y, boolean right, boolean shift) {
        return mouse(x, y, right, shift, true);
    }

    public String release(int x, int y, boolean right, boolean shift) {
        return mouse(x, y, right, shift, false);
    }

    private String mouse(int x, int y, boolean right, boolean shift, boolean down) {
        if (screen() == null) return "no screen open";
        mouseX = x;
        mouseY = y;
        Screen.shiftDown = shift;
        if (down) screen().m_6375_(x, y, right ? 1 : 0);
        else screen().m_6348_(x, y, right ? 1 : 0);
        Screen.shiftDown = false;
        tick();
        return down ? "pressed" : "released";
    }

    public String click(int x, int y, boolean right, boolean shift) {
        String pressed = press(x, y, right, shift);
        return screen() == null ? pressed : release(x, y, right, shift).replace("released", "clicked");
    }

    public String hover(int x, int y) {
        mouseX = x;
        mouseY = y;
        return render();
    }

    /** Each character reaches the open screen as the keyboard hands it on: a key press (the letter's key code), then the character. */
    public String type(String text) {
        if (screen() == null) return "no screen open";
        for (char character : text.toCharArray()) {
            if (screen() != null) screen().m_7933_(Character.toUpperCase(character), 0, 0);
            if (screen() != null) screen().m_5534_(character, 0);
        }
        tick();
        return "typed " + text + (screen() == null ? ", screen closed" : "");
    }

    /** One frame of the open screen: what it drew, one line each. */
    public String render() {
        if (screen() == null) return "no screen open";
        GuiGraphics graphics = new GuiGraphics();
        screen().m_88315_(graphics, mouseX, mouseY, 0);
        return String.join("\n", graphics.drawn());
    }

    public String inventory() {
        List<String> lines = new ArrayList<>();
        List<ItemStack> items = player.m_150109_().f_35974_;
        for (int i = 0; i < items.size(); i++) if (!items.get(i).m_41619_()) lines.add("slot " + i + ": " + items.get(i));
        lines.add("carried: " + player.f_36096_.m_142621_());
        return String.join("\n", lines);
    }

    /** Closes the menu and its screen; a carried stack goes back into the inventory. */
    public String close() {
        AbstractContainerMenu menu = player.f_36096_;
        player.m_150109_().m_36054_(menu.m_142621_());
        menu.m_142503_(ItemStack.f_41583_);
        player.f_36096_ = player.inventoryMenu;
        Minecraft.getInstance().setScreen(null);
        return "closed";
    }

    /** Death: a new player in the same world, cloned from the old one, then respawned. */
    public String respawn() {
        close();
        ServerPlayer original = player;
        server.m_6846_().m_11314_().remove(original);
        ServerPlayer clone = spawned();
        attachCapabilities(clone);
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.Clone(clone, original));
        server.m_6846_().m_11314_().add(clone);
        player = clone;
        Minecraft.getInstance().f_91074_ = clone;
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerRespawnEvent(clone));
        return "respawned";
    }

    public String dimension() {
        close();
        // The player keeps its level and position here; in the game a dimension change moves the
        // player into another level before this event fires.
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerChangedDimensionEvent(player));
        return "changed dimension";
    }

    /** Saves every block entity and the player's capabilities into tags, builds world and player again from them, and joins. */
    public String rejoin() {
        close();
        Map<BlockPos, BlockState> states = new HashMap<>(level.states());
        Map<BlockPos, CompoundTag> saved = new HashMap<>();
        level.blockEntities().forEach((pos, blockEntity) -> saved.put(pos, blockEntity.m_187482_()));
        CompoundTag capabilities = player.serializeCaps();
        server.m_6846_().m_11314_().remove(player);
        ServerPlayer old = player;
        level = new ServerLevel(server);
        states.forEach((pos, state) -> level.m_7731_(pos, state, 0));
        saved.forEach((pos, tag) -> {
            BlockEntity blockEntity = level.m_7702_(pos);
            if (blockEntity != null) blockEntity.m_142466_(tag);
        });
        ServerPlayer joining = new ServerPlayer(level);
        for (int i = 0; i < 36; i++) joining.m_150109_().f_35974_.set(i, old.m_150109_().f_35974_.get(i).m_41777_());
        joining.setPos(old.x(), old.y(), old.z());
        join(joining, capabilities);
        return "rejoined";
    }

    public String tabs() {
        return TABS.entrySet().stream().map(tab -> tab.getKey() + ": " + tab.getValue()).collect(Collectors.joining("\n"));
    }
}
