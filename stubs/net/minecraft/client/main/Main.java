// Stand-in of Minecraft 1.20.1 for running the mod outside the game (see README); not the game itself.
package net.minecraft.client.main;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.nio.file.Path;
import java.util.Locale;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;

/** The start: loads the mod with a world folder, lets one player join, and runs one command a line from standard input. */
public final class Main {
    private static final String USAGE = "commands: give <item> [count] | tp <x> <y> <z> | place <x> <y> <z> <facing> | break <x> <y> <z> | use <x> <y> <z>"
            + " | click/press/release <x> <y> [right] [shift] | hover <x> <y> | type <text> | screen | inv | close | reload | respawn | dimension | rejoin | tab | quit";

    private Main() {}

    /**
     * Unlike the game's launcher, which parses named options and opens a window, this takes a
     * world folder as its only argument (run/world when none is given) and then drives Game with
     * one text command per line from standard input.
     */
    public static void main(String[] args) throws Exception {
        Game game = new Game(Path.of(args.length > 0 ? args[0] : "run/world"));
        System.out.println("joined; " + USAGE);
        BufferedReader input = new BufferedReader(new InputStreamReader(System.in));
        for (String line; (line = input.readLine()) != null; ) {
            line = line.strip();
            if (line.isEmpty() || line.startsWith("#")) continue;
            System.out.println("> " + line);
            if (line.equals("quit")) break;
            try {
                System.out.println(run(game, line));
            } catch (IllegalArgumentException | IndexOutOfBoundsException exception) {
                System.out.println("bad command: " + exception.getMessage() + "; " + USAGE);
            }
        }
    }

    private static String run(Game game, String line) {
        String[] words = line.split("\\s+");
        boolean right = line.contains(" right");
        boolean shift = line.contains(" shift");
        return switch (words[0]) {
            case "give" -> game.give(words[1], words.length > 2 ? Integer.parseInt(words[2]) : 1);
            case "tp" -> game.tp(Double.parseDouble(words[1]), Double.parseDouble(words[2]), Double.parseDouble(words[3]));
            case "place" -> game.place(pos(words), Direction.valueOf(words[4].toUpperCase(Locale.ROOT)));
            case "break" -> game.breakBlock(pos(words));
            case "use" -> game.use(pos(words));
            case "click" -> game.click(Integer.parseInt(words[1]), Integer.parseInt(words[2]), right, shift);
            case "press" -> game.press(Integer.parseInt(words[1]), Integer.parseInt(words[2]), right, shift);
            case "release" -> game.release(Integer.parseInt(words[1]), Integer.parseInt(words[2]), right, shift);
            case "hover" -> game.hover(Integer.parseInt(words[1]), Integer.parseInt(words[2]));
            case "type" -> game.type(line.substring(5));
            case "screen" -> game.render();
            case "inv" -> game.inventory();
            case "close" -> game.close();
            case "reload" -> game.reload();
            case "respawn" -> game.respawn();
            case "dimension" -> game.dimension();
            case "rejoin" -> game.rejoin();
            case "tab" -> game.tabs();
            default -> throw new IllegalArgumentException("unknown command " + words[0]);
        };
    }

    private static BlockPos pos(String[] words) {
        return new BlockPos(Integer.parseInt(words[1]), Integer.parseInt(words[2]), Integer.parseInt(words[3]));
    }
}
