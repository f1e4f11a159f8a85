/*
 * The rules come from edge inputs played through the console. These cover bad or duplicate city
 * names, short funds, claims already taken or past the free count, zero or too-large transfers,
 * and missing accounts. They also cover unset prices, chunk list button states, daily rent with
 * late carry and eviction, break and place protection, and page splits. After each rejection the
 * stored strings are compared with their seeded values, which shows that nothing was written. Rent
 * tests use rentDay so that each charge is the first tick of a new day.
 */
package net.mcreator.moneycityaddon;

import static org.junit.jupiter.api.Assertions.assertEquals;

import net.mcreator.promptium_money.network.PromptiumMoneyModVariables;
import org.junit.jupiter.api.Test;

/** The rules, branches and error paths the jobs rest on. */
class RulesTest extends GameTest {
	/** Opens the create screen afresh, names the city and presses Create. */
	private String create(String name) {
		// esc comes first, so key P reaches the hub whatever screen the last step left open.
		return run("esc", "key P", "click My city", "type 1 " + name, "click Create");
	}

	@Test
	void cityCreationRules() {
		run("var players_money Alice:10000", "join Alice");
		// Each of the three separators is rejected on its own, before any money check.
		for (String name : new String[] {"Spring:field", "Spring,field", "Spring;field"})
			shows(create(name), "[Alice] City name cannot contain ':', ',' or ';'.");
		// An empty name prints nothing to Alice.
		lacks(create(""), "[Alice]");
		// Typing " x" and deleting the x leaves a name made only of a space. That is also refused
		// silently, and the create screen stays open.
		lacks(run("esc", "key P", "click My city", "type 1  x", "key BACKSPACE", "click Create"), "[Alice]");
		shows(screen(), "CreatecityguiScreen", "value \" \"");
		// The money string is still "10000" and not "10000.00", which shows that nothing was
		// written to it.
		assertEquals("Alice:10000", vars().players_money);
		assertEquals("", vars().cities_account);

		run("var players_money Alice:9999.99");
		// 9,999.99 is one cent short of the 10,000 fee.
		shows(create("Springfield"), "[Alice] Error: insufficient funds or account not found.");
		assertEquals("", vars().cities_account);
		// Exactly 10,000 is enough; the name is trimmed.
		run("var players_money Bob:1,Alice:10000");
		shows(create(" Springfield"), "[Alice] City Springfield created successfully!", "CityGUIScreen");
		// 10,000 - 10,000 leaves Alice at 0.00, and Bob's entry before hers is untouched.
		assertEquals("Bob:1,Alice:0.00,", vars().players_money);
		assertEquals("Springfield:0,", vars().cities_account);

		run("var players_money Bob:20000", "join Bob");
		// The name check runs before the fee, so Bob keeps his 20,000.
		shows(create("Springfield"), "[Bob] A city named Springfield already exists.");
		assertEquals("Bob:20000", vars().players_money);

		// A mayor already (of a city founded elsewhere while the create screen stood open).
		run("esc", "key P", "click My city");
		// The mayor field is set on the server while Bob's create screen is open, so the check
		// must read it at click time.
		game.server().getPlayerList().getPlayerByName("Bob").getData(PromptiumMoneyModVariables.PLAYER_VARIABLES).mayor_city = "Athens";
		shows(run("type 1 Shelbyville", "click Create"), "[Bob] You already have a city (Athens).");
		assertEquals("Bob:20000", vars().players_money);
		assertEquals("Springfield:0,", vars().cities_account);
	}

	@Test
	void claimRules() {
		springfield(1);
		shows(run("var players_money Bob:10000", "join Bob", "tp 100 64 100", "/claimchunk"), "[Bob] You must be the mayor of a city to claim a chunk.");
		// Bob founds Athens with his 10,000, then stands at block 3,3 in Springfield's chunk 0,0.
		run("key P", "click My city", "type 1 Athens", "click Create", "esc", "tp 3 64 3");
		shows(run("/claimchunk"), "[Bob] This chunk is already claimed by a city.");
		// Even the owning city's mayor gets the already-claimed message on a chunk it holds.
		shows(run("join Alice", "tp 5 64 5", "/claimchunk"), "[Alice] This chunk is already claimed by a city.");
		assertEquals("0,0:Springfield", vars().city_chunk);

		// Nine chunks are free; from the tenth on each costs the city 50,000.
		run("var cities_account Athens:0,Springfield:60000,");
		// Chunks 1 to 8 are claimed, which with 0,0 makes nine free chunks, and the city account
		// stays unchanged.
		for (int i = 1; i < 9; i++)
			run("tp " + (16 * i) + " 64 0", "/claimchunk");
		assertEquals("Athens:0,Springfield:60000,", vars().cities_account);
		shows(run("tp 160 64 0", "/claimchunk"), "[Alice] Chunk claimed successfully for city Springfield.");
		// Block 160 is chunk 10,0, the tenth claim, so 60,000 - 50,000 = 10,000.00.
		assertEquals("Athens:0,Springfield:10000.00,", vars().cities_account);
		// With 10,000 left, the eleventh claim (block 176, chunk 11,0) fails and nothing is
		// charged.
		shows(run("tp 176 64 0", "/claimchunk"), "[Alice] The city doesn't have enough money to claim this chunk (50,000$ required).");
		assertEquals("Athens:0,Springfield:10000.00,", vars().cities_account);
		assertEquals(10, vars().city_chunk.split(";").length);
		shows(vars().city_chunk, ";10,0:Springfield");
		lacks(vars().city_chunk, "11,0");
	}

	/** Opens the Bank account screen afresh and adds (box 1) or withdraws (box 2) the amount. */
	private String bank(int box, String amount) {
		return run("esc", "key P", "click My city", "click Bank account", "type " + box + " " + amount, "click " + (box == 1 ? "Add" : "Withdraw"));
	}

	@Test
	void transferDepositWithdrawRules() {
		springfield(0);
		run("var cities_account Springfield:100,");
		// The three outputs are joined and the message is counted by splitting on it. A count of 3
		// means that zero and negative amounts are each rejected, on each path.
		String out = run("/citytransfer 0") + bank(1, "-5") + bank(2, "0");
		assertEquals(3, out.split("\\[Alice\\] Amount must be greater than 0.", -1).length - 1, out);
		// After founding, Alice holds exactly 10,000.00, so one cent more fails.
		shows(run("/citytransfer 10000.01"), "[Alice] You don't have enough money.");
		shows(bank(1, "10000.01"), "[Alice] You don't have enough money.");
		// The city holds 100, so 100.01 fails.
		shows(bank(2, "100.01"), "[Alice] The city doesn't have enough money.");
		assertEquals("Alice:10000.00,", vars().players_money);
		assertEquals("Springfield:100,", vars().cities_account);

		// The money string is replaced, so Alice no longer has an entry at all.
		run("var players_money Bob:5");
		shows(run("/citytransfer 10"), "[Alice] Your account was not found.");
		shows(bank(1, "10"), "[Alice] Your account was not found.");
		assertEquals("Bob:5", vars().players_money);
		assertEquals("Springfield:100,", vars().cities_account);
		run("var cities_account Athens:500");
		// Springfield has no account entry now; only Athens is listed.
		shows(bank(2, "10"), "[Alice] No account found for city Springfield.");
		assertEquals("Athens:500", vars().cities_account);
		// Withdrawing without a personal account opens one.
		run("var cities_account Springfield:100");
		bank(2, "40");
		// The new personal entry is appended after Bob's, with two decimals.
		assertEquals("Bob:5,Alice:40.00,", vars().players_money);
		shows(run("esc", "join Bob", "/citytransfer 1"), "[Bob] You must be the mayor of a city to transfer money.");
	}

	/** Springfield's 0,0 and 2,0 for sale, 1,0 and 3,0 for rent, no price set; Bob browses Springfield. */
	private void browse(String screen) {
		springfield(4);
		// The city account starts at 10, so a sale or rental adds to 10 instead of 0.
		run("var chunk_availability 0,0:sell;1,0:rent;2,0:sell;3,0:rent;", "var players_money Bob:1000", "var cities_account Springfield:10", "join Bob", "key P",
				"click Cities list", "click Springfield", "click " + screen);
	}

	@Test
	void buyRules() {
		browse("Buy");
		shows(screen(), "text \"Chunk price: $0.00\"");
		// With no price set the chunk costs 0.00, and clicking it neither buys it nor writes
		// player_chunk.
		lacks(run("click 0,0"), "You bought");
		assertEquals("", vars().player_chunk);
		run("var chunk_sell_price Springfield:600.0,");
		shows(run("click 0,0"), "You bought chunk at 0,0 in Springfield for $600.00");
		// A second click on the chunk just bought is refused as taken.
		shows(run("click 0,0"), "[Bob] This chunk has already been bought by another player.");
		// Bob has 1,000 - 600 = 400 left, short of the 600 needed for 2,0.
		shows(run("click 2,0"), "[Bob] You don't have enough money to buy a chunk in Springfield ($600.00 required)");
		assertEquals("Bob:0,0:Springfield", vars().player_chunk);
		assertEquals("Bob:400.00", vars().players_money);
		// 10 + 600 = 610.00 for the city.
		assertEquals("Springfield:610.00", vars().cities_account);
	}

	@Test
	void rentRules() {
		browse("Rent");
		shows(screen(), "text \"Chunk price: $0.00/day\"");
		// With no rent price set, renting at 0.00 does nothing.
		lacks(run("click 1,0"), "You rented");
		assertEquals("", vars().player_chunk);
		run("var chunk_rent_price Springfield:600.0,");
		shows(run("click 1,0"), "You rented chunk at 1,0 in Springfield for $600.00");
		shows(run("click 1,0"), "[Bob] This chunk has already been taken by another player.");
		shows(run("click 3,0"), "[Bob] You don't have enough money to rent a chunk in Springfield ($600.00 required)");
		assertEquals("Bob:1,0:Springfield", vars().player_chunk);
		// 1,000 - 600 = 400.00 for Bob; the city gets 10 + 600 = 610.00.
		assertEquals("Bob:400.00", vars().players_money);
		assertEquals("Springfield:610.00", vars().cities_account);
	}

	@Test
	void chunkListPageButtonStates() {
		springfield(5);
		// 0,0 unmarked, 1,0 for sale, 2,0 for rent, 3,0 bought, 4,0 rented.
		run("var chunk_availability 1,0:sell;2,0:rent;3,0:sell;4,0:rent;", "var player_chunk Bob:3,0:Springfield;Carol:4,0:Springfield", "key P", "click My city", "click Create");
		shows(screen(), "text \"0,0\"", "text \"1,0 (For sale)\"", "text \"2,0 (For rent)\"", "text \"3,0 (Bought)\"", "text \"4,0 (Rented)\"");
		// States are read row by row from 0,0 to 4,0. Sell is inactive on a row already for sale
		// and on bought or rented rows.
		assertEquals("active inactive active inactive inactive", states("Sell"));
		assertEquals("active active inactive inactive inactive", states("Rent"));
		// Remove is active only on rows that are marked but not taken (1,0 and 2,0).
		assertEquals("inactive active active inactive inactive", states("Remove"));
		assertEquals("active active", states("Save"));
		// Rent 2 acts on the second row, 1,0, switching it from sale to rent.
		run("click Rent 2");
		assertEquals("active active active inactive inactive", states("Sell"));
		assertEquals("active inactive inactive inactive inactive", states("Rent"));
		shows(screen(), "text \"1,0 (For rent)\"");
	}

	/** The last tick of the day before, then the first of the given day. */
	private String rentDay(int day) {
		// For day 1 the time is set to 23998, and the two ticks reach 23999 and then 24000.
		return run("time " + (24000 * day - 2), "tick 2");
	}

	@Test
	void lateRentCarriedThenSplitByRentedChunks() {
		// Bob rents 0,0 and 1,0 at 10 and 9,9 at 70, so 90 a day. His 2,0 is marked sell and is
		// not charged.
		run("var players_money Bob:0", "var player_chunk Bob:0,0:Springfield;Bob:1,0:Springfield;Bob:9,9:Shelbyville;Bob:2,0:Springfield",
				"var chunk_availability 0,0:rent;1,0:rent;9,9:rent;2,0:sell;", "var chunk_rent_price Springfield:10.0,Shelbyville:70.0,", "var cities_account Springfield:0,Shelbyville:0",
				"join Bob");
		shows(rentDay(1), "You haven't paid your rent. You will lose your rented chunks in 4 day(s) if you don't pay.");
		// With 0 money, the day's 90 becomes the late debt, 1 day late.
		assertEquals("Bob:90.00:1", vars().late_rent_chunk);
		shows(rentDay(2), "You will lose your rented chunks in 3 day(s)");
		// The debt grows to 2 × 90 = 180.
		assertEquals("Bob:180.00:2", vars().late_rent_chunk);
		assertEquals("Bob:0.00", vars().players_money);
		run("var players_money Bob:1000");
		// 180 late plus the day's 90 makes 270, taken from 1,000 to leave 730.00.
		shows(rentDay(3), "You paid your rent of $270.00 for your chunks.");
		assertEquals("Bob:730.00", vars().players_money);
		assertEquals("", vars().late_rent_chunk);
		// The 180 late goes 2:1 by rented chunks (120 and 60), beside the day's 20 and 70.
		shows(vars().cities_account, "Springfield:140.00", "Shelbyville:130.00");
	}

	@Test
	void evictionOnSixthUnpaidDayKeepsBoughtChunks() {
		// Bob rents 1,0 and 2,0 at 100, so 200 a day. 0,0 is marked sell, so it is his bought
		// chunk. 10,0 is marked rent but is not his.
		run("var players_money Bob:0,Alice:5", "var player_chunk Bob:0,0:Springfield;Carol:3,0:Springfield;Bob:1,0:Springfield;Bob:2,0:Springfield",
				"var chunk_availability 0,0:sell;10,0:rent;1,0:rent;2,0:rent;", "var chunk_rent_price Springfield:100.0,", "join Bob");
		for (int day = 1; day <= 5; day++)
			shows(rentDay(day), "You will lose your rented chunks in " + (5 - day) + " day(s)");
		// Five unpaid days at 200 make 1,000.
		assertEquals("Bob:1000.00:5", vars().late_rent_chunk);
		shows(vars().player_chunk, "Bob:2,0:Springfield");
		shows(rentDay(6), "[Bob] ", "You haven't paid your rent. You have losed your rented chunks.");
		// Day 6 removes only Bob's rented entries. His bought 0,0 and Carol's unmarked 3,0 stay.
		assertEquals("Bob:0,0:Springfield;Carol:3,0:Springfield", vars().player_chunk);
		assertEquals("", vars().late_rent_chunk);
		// Every money entry is rewritten with two decimals, including Alice's.
		shows(vars().players_money, "Bob:0.00", "Alice:5.00");
	}

	/** Sleeping sets the day time to the next day's start before the tick adds 1: that day is still charged, once. */
	@Test
	void rentDayComesOnceAlsoWhenTheNightIsSlept() {
		// The tick at 23000 records day 0, so the jump to 24000 is the first tick of day 1.
		run("var players_money Bob:1000", "var player_chunk Bob:1,0:Springfield", "var chunk_availability 1,0:rent;", "var chunk_rent_price Springfield:100.0,", "join Bob", "time 23000",
				"tick 1");
		shows(run("time 24000", "tick 1"), "You paid your rent of $100.00");
		// Setting the time back to 24000 after 100 ticks is still day 1, so no second charge is
		// made.
		lacks(run("tick 100", "time 24000", "tick 1"), "rent");
		// Only one 100 charge was made: 1,000 - 100 = 900.00.
		assertEquals("Bob:900.00", vars().players_money);
	}

	@Test
	void protectionRules() {
		springfield(2);
		// Bob owns 0,0, Carol rents 1,0, and Dan founds Athens and claims chunk 6,6 (block 100 /
		// 16 = 6.25).
		run("var player_chunk Bob:0,0:Springfield;Carol:1,0:Springfield", "var chunk_availability 0,0:sell;1,0:rent;", "var players_money Dan:10000", "join Dan", "key P",
				"click My city", "type 1 Athens", "click Create", "esc", "tp 100 64 100", "/claimchunk");
		// Each row gives a player, an action at a block, and the expected word. Blocks 1 and 2 lie
		// in 0,0 and block 17 in 1,0. Blocks 40 (chunk 2,0) and -1 (chunk -1,0) are unclaimed, so
		// anyone may act there.
		String[][] cases = {{"Alice", "break 1 64 1", "allowed"}, {"Alice", "place 17 64 1", "allowed"}, {"Bob", "break 1 64 1", "allowed"}, {"Bob", "place 2 64 2", "allowed"},
				{"Bob", "break 17 64 1", "cancelled"}, {"Carol", "place 17 64 1", "allowed"}, {"Carol", "break 1 64 1", "cancelled"}, {"Eve", "break 1 64 1", "cancelled"},
				{"Eve", "place 17 64 1", "cancelled"}, {"Dan", "break 1 64 1", "cancelled"}, {"Dan", "break 100 64 100", "allowed"}, {"Eve", "break 40 64 1", "allowed"},
				{"Eve", "place -1 64 1", "allowed"}, {"Alice", "break 100 64 100", "cancelled"}};
		for (String[] c : cases) {
			String out = run("join " + c[0], c[1]);
			// The printed line is the action word followed by the expected word, for example
			// "break cancelled".
			shows(out, c[1].split(" ")[0] + " " + c[2]);
			if (c[2].equals("allowed"))
				lacks(out, "You can't place or break");
			else
				shows(out, "[" + c[0] + "] ", "You can't place or break in this chunk.");
		}
	}

	@Test
	void mayorListsPaging() {
		springfield(7);
		run("key P", "click My city", "click Create");
		// The chunk list shows six rows per page, so seven chunks give 0,0 to 5,0 and then 6,0 on
		// page 2.
		shows(screen(), "text \"Page: 1/2\"", "text \"5,0\"", "button \">\"");
		lacks(screen(), "text \"6,0\"", "button \"<\"");
		assertEquals(6, count("button \"Sell\""));
		run("click >");
		shows(screen(), "text \"Page: 2/2\"", "text \"6,0\"", "button \"<\"");
		lacks(screen(), "text \"5,0\"", "button \">\"");
		assertEquals(1, count("button \"Sell\""));
		shows(run("click <"), "text \"Page: 1/2\"");

		// Seven residents plus the mayor line make eight names over two pages.
		run("var player_chunk P1:0,0:Springfield;P2:1,0:Springfield;P3:2,0:Springfield;P4:3,0:Springfield;P5:4,0:Springfield;P6:5,0:Springfield;P7:6,0:Springfield",
				"click Back", "click Residents");
		shows(screen(), "text \"Page 1/2\"", "text \"Alice (Mayor)\"", "button \">\"");
		lacks(screen(), "button \"<\"");
		assertEquals(7, count(" color #0000FF"));
		run("click >");
		shows(screen(), "text \"Page 2/2\"", "button \"<\"");
		// Alice's mayor line appears only on page 1.
		lacks(screen(), "button \">\"", "Alice");
		assertEquals(1, count(" color #0000FF"));
		// [R] redraws the list from page 1.
		shows(run("click [R]"), "text \"Page 1/2\"");
	}

	@Test
	void browsingListsPaging() {
		// Seven cities with six per page; C7 owns two chunks but gets one button. C7 comes first
		// in the string yet is still pushed to page 2.
		run("var city_chunk 0,0:C7;1,0:C2;2,0:C3;3,0:C4;4,0:C5;5,0:C6;6,0:C1;7,0:C7", "join Bob", "key P", "click Cities list");
		shows(screen(), "button \"C1\"", "button \"C6\"", "button \">\"");
		lacks(screen(), "button \"C7\"", "button \"<\"");
		run("click >");
		shows(screen(), "text \"Cities List - Page 2\"", "button \"C7\"", "button \"<\"");
		lacks(screen(), "button \"C6\"", "button \">\"");

		// Six chunks are for sale; 2,0 is marked rent and left out. The Buy list shows five per
		// page, so 0,0 to 5,0 (skipping 2,0) fill page 1 and 6,0 goes to page 2.
		run("var chunk_availability 0,0:sell;1,0:sell;2,0:rent;3,0:sell;4,0:sell;5,0:sell;6,0:sell;", "var city_chunk 0,0:C;1,0:C;2,0:C;3,0:C;4,0:C;5,0:C;6,0:C",
				"click [R]", "click C", "click Buy");
		shows(screen(), "text \"Page 1/2\"", "button \"0,0\"", "button \"5,0\"", "button \">\"");
		lacks(screen(), "button \"6,0\"", "button \"2,0\"");
		run("click >");
		shows(screen(), "text \"Page 2/2\"", "button \"6,0\"", "button \"<\"");
		lacks(screen(), "button \"5,0\"", "button \">\"");

		// Six rent-marked chunks at five per page: 0,0 to 4,0 on page 1, and 5,0 alone on page 2.
		run("var chunk_availability 0,0:rent;1,0:rent;2,0:rent;3,0:rent;4,0:rent;5,0:rent;6,0:sell;", "click Back", "click Rent");
		shows(screen(), "text \"Page 1/2\"", "button \"4,0\"", "button \">\"");
		lacks(screen(), "button \"5,0\"", "button \"<\"");
		run("click >");
		shows(screen(), "text \"Page 2/2\"", "button \"5,0\"", "button \"<\"");
		lacks(screen(), "button \"6,0\"", "button \">\"");
	}

	@Test
	void myListsPaging() {
		// Bob's twelve entries span seven cities, with six cities per page. Ann's entry in C7 must
		// not show in Bob's lists.
		run("var player_chunk Bob:0,0:C1;Bob:1,0:C2;Bob:2,0:C3;Bob:3,0:C4;Bob:4,0:C5;Bob:5,0:C6;Bob:6,0:C7;Bob:7,0:C7;Bob:8,0:C7;Bob:9,0:C7;Bob:10,0:C7;Ann:12,0:C7;Bob:11,0:C7",
				"var chunk_availability 11,0:rent;", "join Bob", "key P", "click My cities");
		shows(screen(), "text \"Page 1/2\"", "button \">\"");
		lacks(screen(), "button \"<\"");
		assertEquals(6, count("button \"C"));
		run("click >");
		shows(screen(), "text \"Page 2/2\"", "button \"<\"");
		lacks(screen(), "button \">\"");
		assertEquals(1, count("button \"C"));

		// The page that holds C7 depends on the list order, so the test steps back to page 1 if C7
		// is not shown.
		if (!screen().contains("button \"C7\""))
			run("click <");
		run("click C7");
		// Bob has six C7 chunks (6,0 to 11,0) at five per page. Unmarked chunks show as Bought.
		shows(screen(), "text \"My chunks in C7\"", "text \"Page 1/2\"", "text \"6,0 (Bought)\"", "text \"10,0 (Bought)\"", "button \">\"");
		assertEquals(5, count("button \"Resign\""));
		lacks(screen(), "11,0", "button \"<\"");
		run("click >");
		// 11,0 is marked rent, so it shows as Rented, alone on page 2.
		shows(screen(), "text \"Page 2/2\"", "text \"11,0 (Rented)\"", "button \"<\"");
		lacks(screen(), "12,0", "10,0", "button \">\"");
		assertEquals(1, count("button \"Resign\""));
	}
}
