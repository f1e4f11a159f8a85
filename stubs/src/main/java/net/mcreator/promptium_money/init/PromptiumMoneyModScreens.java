// Stand-in for the money mod's PromptiumMoneyModScreens: the interface its screens implement to take
// menu state updates.
package net.mcreator.promptium_money.init;

public class PromptiumMoneyModScreens {
	public interface ScreenAccessor {
		void updateMenuState(int elementType, String name, Object elementState);
	}
}
