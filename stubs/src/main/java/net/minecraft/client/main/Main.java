// Part of the stand-in game: its start. Loads the mods, starts the integrated server and client, and
// runs console lines from standard input (typed or piped), printing what each step shows.
package net.minecraft.client.main;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

import net.neoforged.fml.ModLoader;

public class Main {
	public static void main(String[] args) throws IOException {
		System.out.println("Stand-in game with mods " + ModLoader.load() + ". Lines: join NAME, tp X Y Z, /command, key K, click LABEL [N], type N TEXT, esc, mouse X Y, tick N, time T, break X Y Z, place X Y Z, var NAME VALUE, vars");
		GameConsole console = new GameConsole();
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
		for (String line = in.readLine(); line != null; line = in.readLine()) {
			System.out.println("> " + line);
			System.out.print(console.step(line));
			System.out.flush();
		}
	}
}
