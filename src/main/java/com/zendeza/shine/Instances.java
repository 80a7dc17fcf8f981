package com.zendeza.shine;

import com.zendeza.shine.level.CellEventList;
import com.zendeza.shine.level.LevelEventList;

/**
 * An aggregator of sorts for instance that have to be initialized only once for
 * all.
 */
public final class Instances {

	/**
	 * Created once when the class loads and shared by every caller.
	 */
	public final static CellEventList cellEvents = new CellEventList();

	public final static LevelEventList levelEvents = new LevelEventList();
}
