/*
 * A titled list of channel capabilities forming one section on the capabilities screen. It is
 * filled with addItem before being handed to the view.
 */
package velrira;

import java.util.ArrayList;
import java.util.List;

public class CapabilityGroup {

	private ArrayList items = new ArrayList();
	private String name;
	

	public CapabilityGroup(String name) {
		this.name = name;
	}
	
	public void addItem(ChannelCapability item) {
		items.add(item);
	}
	
	public String getName() {
		return name;
	}
	
	/**
	 * Returns the live backing list, so changes through it change the group.
	 */
	public List<ChannelCapability> getItems() {
		return items;
	}

	public boolean isEmpty() {
		return getItems().isEmpty();
	}

}
