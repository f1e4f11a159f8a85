/*
 * Each job is checked by playing it through the console of GameTest: seed map variables with
 * "var", join a player, press keys, click labelled buttons and type into numbered boxes. Then the
 * test reads the printed chat, the last screen dump and the stored strings of MapVariables. Most
 * tests start from springfield(n) or market(), so Alice is already mayor. Stored money is checked
 * as whole strings, so entry order, trailing commas and two-decimal formatting are all part of
 * what is asserted.
 */
package net.mcreator.moneycityaddon;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

/** One short test for each job, played through the loaded mod. */
class JobsTest extends GameTest {
	/** Springfield's chunks 0,0 for sale at 500 and 1,0 for rent at 100 a day; Bob has 5,000. */
	private void market() {
		// springfield(2) leaves Alice at 10,000. The var line then replaces the whole money
		// string, adding Bob, and marks chunks in the "x,z:sell;" form that the Buy and Rent lists
		// read.
		springfield(2);
		run("var players_money Alice:10000,Bob:5000", "var chunk_availability 0,0:sell;1,0:rent;", "var chunk_sell_price Springfield:500.0,", "var chunk_rent_price Springfield:100.0,");
	}

	@Test
	void hub() {
		run("join Alice");
		shows(run("key P"), "PreCreateCityGUIScreen", "button \"My cities\"", "button \"My city\"", "button \"Cities list\"", "button \"X\"");
		shows(run("click My city"), "CreatecityguiScreen", "text \"Create your city\"", "suggestion \"City name\"");
		// Clicking My city replaced the hub, so esc and key P bring it back before X is pressed.
		run("esc", "key P");
		shows(run("click X"), "[screen closed]");
	}

	@Test
	void createCity() {
		// Bob's entry sits in front, so the check below also covers the case where the mayor is
		// not first in the list.
		String out = run("var players_money Bob:50,Alice:20000", "join Alice", "key P", "click My city", "type 1 Springfield", "click Create");
		shows(out, "[Alice] City Springfield created successfully!");
		shows(screen(), "CityGUIScreen", "text \"Springfield\"", "button \"Chunks map\"", "button \"Bank account\"");
		// 20,000 minus the 10,000 fee gives Alice:10000.00. Only her entry is rewritten with two
		// decimals; Bob's "50" is left as typed.
		assertEquals("Bob:50,Alice:10000.00,", vars().players_money);
		assertEquals("Springfield:0,", vars().cities_account);
		// Once Alice is a mayor, My city opens her city screen instead of the create screen.
		shows(run("esc", "key P", "click My city"), "CityGUIScreen");
	}

	@Test
	void claim() {
		springfield(0);
		// Chunk coordinates are block coordinates divided by 16 and rounded down: x 40 gives 2,
		// and z -20 (-1.25) gives -2.
		shows(run("tp 40 64 -20", "/claimchunk"), "[Alice] Chunk claimed successfully for city Springfield.");
		// Block x -3 lies in chunk -1, not 0. Entries are joined by ";" with no trailing
		// separator.
		run("tp -3 64 0", "/claimchunk");
		assertEquals("2,-2:Springfield;-1,0:Springfield", vars().city_chunk);
	}

	@Test
	void citySpawn() {
		springfield(2);
		shows(run("tp 20 70 5", "/setcityspawn"), "[Alice] City spawn for 'Springfield' set at X: 20, Y: 70, Z: 5");
		// A second spawn in the same city replaces the first instead of adding an entry.
		run("tp 3 64 3", "/setcityspawn");
		assertEquals("Springfield:3:64:3:0:0;", vars().city_spawns);
		// Block x 100 is in chunk 6, which Springfield does not own, so the stored spawn stays as
		// it was.
		shows(run("tp 100 64 0", "/setcityspawn"), "[Alice] This chunk does not belong to your city.");
		assertEquals("Springfield:3:64:3:0:0;", vars().city_spawns);
	}

	@Test
	void cityInfos() {
		springfield(2);
		String out = run("var cities_account Athens:7,Springfield:1234.5,", "var chunk_rent_price Springfield:25.0,", "/cityinfos");
		// Sums keep grouping commas and drop trailing zeros (1234.5 becomes "1,234.5"). A price
		// with no entry shows "Not set".
		shows(out, "[Alice] [Cities List]", "- Athens ($7)", "- Springfield ($1,234.5)", "[Your City Info] Springfield", "- Claimed chunks: 2", "- Chunk sell price: Not set",
				"- Chunk rent price: 25$", "- City account: 1,234.5$");
		// A player who is not a mayor still gets the cities list, then the not-a-mayor line.
		shows(run("join Bob", "/cityinfos"), "- Springfield ($1,234.5)", "You are not the mayor of a city.");
	}

	@Test
	void transfer() {
		springfield(0);
		// Alice has 10,000 after founding, so 2,500 leaves 7,500.00, and the city goes from 0 to
		// 2,500.00.
		shows(run("/citytransfer 2500"), "[Alice] Successfully transferred $2500.00 to Springfield.");
		assertEquals("Alice:7500.00,", vars().players_money);
		assertEquals("Springfield:2500.00,", vars().cities_account);
	}

	@Test
	void bankAccount() {
		springfield(0);
		run("key P", "click My city", "click Bank account");
		shows(screen(), "CityBankAccountGUIScreen", "text \"Bank account of Springfield\"", "text \"$0.00\"");
		shows(run("type 1 300", "click Add"), "[Alice] Successfully deposited $300.00 into Springfield.", "text \"$300.00\"");
		// 10,000 - 300 + 120.5 = 9,820.50 for Alice, and 0 + 300 - 120.5 = 179.50 for the city.
		shows(run("type 2 120.5", "click Withdraw"), "[Alice] Successfully withdrew $120.50 from Springfield.", "text \"$179.50\"");
		assertEquals("Alice:9820.50,", vars().players_money);
		assertEquals("Springfield:179.50,", vars().cities_account);
		shows(run("click Back"), "CityGUIScreen");
	}

	@Test
	void chunkListPage() {
		springfield(2);
		// On the city screen the button labelled Create opens the chunk list page.
		run("key P", "click My city", "click Create");
		shows(screen(), "CityChunkListPageScreen", "text \"Page: 1/1\"", "text \"Sell price: N/A$\"", "text \"0,0\"", "text \"1,0\"");
		// Box 1 and Save 1 set the sell price, and box 2 and Save 2 set the rent price. Sell 1 and
		// Rent 2 act on rows one (0,0) and two (1,0).
		run("type 1 500", "click Save 1", "type 2 25", "click Save 2", "click Sell 1", "click Rent 2");
		shows(screen(), "text \"Sell price: 500.0$\"", "text \"Rent price: 25.0$\"", "text \"0,0 (For sale)\"", "text \"1,0 (For rent)\"");
		assertEquals("Springfield:500.0,", vars().chunk_sell_price);
		assertEquals("Springfield:25.0,", vars().chunk_rent_price);
		assertTrue(vars().chunk_availability.contains("0,0:sell;1,0:rent;"), vars().chunk_availability);
		run("click Remove 1");
		// Remove drops the chunk's availability entry, so its row loses the "(For sale)" suffix.
		shows(screen(), "text \"0,0\"", "text \"1,0 (For rent)\"");
		assertTrue(!vars().chunk_availability.contains("0,0:"), vars().chunk_availability);
		shows(run("click Back"), "CityGUIScreen");
	}

	@Test
	void cityChunkMap() {
		springfield(3);
		// The spawn at block 24 falls in chunk 1,0. Chunk 0,0 is for sale, and 2,0 is marked for
		// rent and held by Bob.
		run("tp 24 64 8", "/setcityspawn", "var chunk_availability 0,0:sell;2,0:rent;", "var player_chunk Bob:2,0:Springfield", "key P", "click My city", "click Chunks map");
		// Cells of 10 px, 2 px apart, from (85,40) in the 250x180 panel at (88,30).
		shows(screen(), "CityChunkMapGUIScreen", "fill 174,71-182,79 #FFFF0000", "fill 186,71-194,79 #FFAA00FF", "fill 198,71-206,79 #FFFFA500", "text \"Legend:\"");
		// 178,75 is inside the 0,0 cell (174-182, 71-79). Tooltip lines are printed joined by " |
		// ".
		shows(run("mouse 178 75"), ": \"Chunk: 0,0\" | \"Status: For sale\"\n");
		shows(run("mouse 202 75"), "\"Chunk: 2,0\" | \"Status: Rented\" | \"Tenant: Bob\"");
		// 190 falls in the middle cell, 186-194. On the spawn chunk the "City Spawn" line comes
		// before the chunk line.
		shows(run("mouse 190 75"), "\"City Spawn\" | \"Chunk: 1,0\" | \"Coords: 24, 64, 8\"");
		shows(run("click Back"), "CityGUIScreen");
	}

	@Test
	void residents() {
		springfield(3);
		// The resident's role follows the chunk's availability: sell gives owner and rent gives
		// tenant. Dan's entry belongs to Athens, so it must not appear.
		run("var chunk_availability 0,0:sell;1,0:rent;", "var player_chunk Bob:0,0:Springfield;Carol:1,0:Springfield;Dan:5,5:Athens", "key P", "click My city", "click Residents");
		shows(screen(), "ResidentsGUIScreen", "text \"Page 1/1\"", "text \"Alice (Mayor)\"", "text \"Bob (owner)\"", "text \"Carol (tenant)\"");
		lacks(screen(), "Dan");
		shows(run("click Back"), "CityGUIScreen");
	}

	@Test
	void citiesListAndSelectedCity() {
		springfield(1);
		run("var city_chunk 0,0:Springfield;5,5:Athens;6,5:Athens", "join Bob", "key P", "click Cities list");
		shows(screen(), "CitiesListGUIScreen", "text \"Cities List - Page 1\"");
		// Athens holds two chunks but gets one button, and it is listed ahead of Springfield.
		assertTrue(screen().indexOf("button \"Athens\"") < screen().indexOf("button \"Springfield\""), screen());
		assertEquals(1, count("button \"Athens\""));
		run("click Springfield");
		shows(screen(), "SelectedCityGUIScreen", "text \"Springfield\"", "button \"Chunks Map\"", "button \"Buy\"", "button \"Rent\"");
		// A visitor's map draws Springfield's chunk 0,0 in the same cell as the mayor's map,
		// coloured green.
		shows(run("click Chunks Map"), "SelectedCityChunkMapGUIScreen", "fill 174,71-182,79 #FF00FF00");
		shows(run("click Back"), "SelectedCityGUIScreen", "text \"Springfield\"");
		shows(run("click Back"), "CitiesListGUIScreen");
		shows(run("click Back"), "PreCreateCityGUIScreen");
	}

	@Test
	void buy() {
		market();
		run("join Bob", "key P", "click Cities list", "click Springfield", "click Buy");
		// Only chunks marked sell are offered, so 1,0 (marked rent) must not be listed.
		shows(screen(), "text \"Buy chunks in Springfield\"", "text \"Chunk price: $500.00\"", "button \"0,0\"");
		lacks(screen(), "button \"1,0\"");
		shows(run("click 0,0"), "[Bob] You bought chunk at 0,0 in Springfield for $500.00");
		assertEquals("Bob:0,0:Springfield", vars().player_chunk);
		shows(vars().players_money, "Bob:4500.00");
		// The city account string is rewritten as "Springfield:500.00" without the trailing comma
		// that springfield() left.
		assertEquals("Springfield:500.00", vars().cities_account);
		// After [R] redraws the list, the bought chunk no longer appears.
		run("click [R]");
		lacks(screen(), "button \"0,0\"");
	}

	@Test
	void rent() {
		market();
		run("join Bob", "key P", "click Cities list", "click Springfield", "click Rent");
		shows(screen(), "text \"Rent chunks in Springfield\"", "text \"Chunk price: $100.00/day\"", "button \"1,0\"");
		lacks(screen(), "button \"0,0\"");
		shows(run("click 1,0"), "[Bob] You rented chunk at 1,0 in Springfield for $100.00");
		assertEquals("Bob:1,0:Springfield", vars().player_chunk);
		// 5,000 minus one day's rent of 100 gives 4,900.00.
		shows(vars().players_money, "Bob:4900.00");
		assertEquals("Springfield:100.00", vars().cities_account);
	}

	@Test
	void myCitiesAndResign() {
		market();
		// Bob has entries in two cities. Carol's entry in Springfield must not add to his list.
		run("var player_chunk Bob:0,0:Springfield;Carol:0,1:Springfield;Bob:1,0:Springfield;Bob:3,3:Athens", "join Bob", "key P", "click My cities");
		shows(screen(), "MyChunksGUIScreen", "text \"My chunks\"", "text \"Page 1/1\"", "button \"Springfield\"", "button \"Athens\"");
		run("click Springfield");
		// A chunk marked sell shows as Bought, and one marked rent shows as Rented.
		shows(screen(), "text \"My chunks in Springfield\"", "text \"0,0 (Bought)\"", "text \"1,0 (Rented)\"");
		assertEquals(2, count("button \"Resign\""));
		shows(run("click Resign 1"), "[Bob] You resigned from chunk 0,0 in city : Springfield");
		// Only Bob's first Springfield entry is removed; the other entries keep their order.
		assertEquals("Carol:0,1:Springfield;Bob:1,0:Springfield;Bob:3,3:Athens", vars().player_chunk);
		run("click [R]");
		assertEquals(1, count("button \"Resign\""));
		shows(run("click Back"), "MyChunksGUIScreen");
	}

	@Test
	void listMyChunks() {
		market();
		// late_rent_chunk holds name:amount:days, so Bob owes 300.00 and is 2 days late.
		String out = run("var player_chunk Bob:0,0:Springfield;Bob:1,0:Springfield;Carol:2,0:Springfield", "var late_rent_chunk Bob:300.00:2", "join Bob", "/listplayerchunks");
		// Only the rent-marked chunk counts toward base rent: 1 × 100. Carol's 2,0 is ignored.
		shows(out, "[Bob] Your chunks :\n    0,0 - buy - Springfield\n    1,0 - rent - Springfield\n", "Total owned chunks: 1\n    Total rented chunks: 1\n    Total base rent: $100.00",
				"You are late on rent:\n     - Days late: 2\n     - Rent with delay: $300.00");
		shows(run("join Dan", "/listplayerchunks"), "[Dan] You didn't buy or rent any chunks");
	}

	@Test
	void dailyRent() {
		market();
		// From 23998, the first tick (to 23999) stays in day 0 and only records the day. The
		// second tick reaches 24000, day 1, and charges.
		run("var player_chunk Bob:1,0:Springfield", "var cities_account Springfield:0", "join Bob", "time 23998");
		lacks(run("tick 1"), "rent");
		shows(run("tick 1"), "[Bob] ", "You paid your rent of $100.00 for your chunks.");
		shows(vars().players_money, "Bob:4900.00");
		// The city account starts at 0 and receives the 100 paid by Bob.
		assertEquals("Springfield:100.00", vars().cities_account);
	}

	@Test
	void protection() {
		springfield(1);
		run("join Bob");
		// springfield(1) claimed only chunk 0,0. Bob holds no chunk there, so both break and place
		// are cancelled.
		shows(run("break 3 64 3"), "break cancelled", "[Bob] ", "You can't place or break in this chunk. Rent it or buy it.");
		shows(run("place 3 64 3"), "place cancelled");
		// Block x 20 is in chunk 1,0, which no city has claimed.
		shows(run("break 20 64 3"), "break allowed");
		shows(run("join Alice", "break 3 64 3"), "break allowed");
	}

	@Test
	void cleanDuplicates() {
		// The first city listed for a chunk keeps it (0,0 Springfield, 1,0 Athens). Empty entries
		// are dropped, and the result ends with ";".
		run("var city_chunk 0,0:Springfield;0,0:Athens;1,0:Athens;;1,0:Springfield;2,0:Athens", "join Alice", "/cleanduplicatechunks");
		assertEquals("0,0:Springfield;1,0:Athens;2,0:Athens;", vars().city_chunk);
	}
}
