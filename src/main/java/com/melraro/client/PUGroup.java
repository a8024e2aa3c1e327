/*
 * A tree node standing for a PU group, or for a node inside one when mNodeIndex is nonzero. Its id
 * is built from both indices. Each query method first removes, under the node's lock, the children
 * of one kind and then asks MCHelper to repopulate the node; the MCHelper call runs outside the
 * lock.
 */
package com.melraro.client;

import com.melraro.channel.MC;

import java.io.IOException;
import java.util.Iterator;
import java.util.Map;

import javax.xml.parsers.ParserConfigurationException;

import org.xml.sax.SAXException;

public class PUGroup extends TSNode {
	protected String mRefreshInterval;
	protected String mRefreshTime;
	protected int mIndex;
	protected int mNodeIndex;
	
	public PUGroup() {
	}
	
	public boolean isPUGroupNode() {
		return mNodeIndex != 0;
	}
	
	public int getIndex() {
		return mNodeIndex != 0 ? mNodeIndex : mIndex;
	}
	
	@Override
	public String id() {
		if (isPUGroupNode()) {
			return String.format("%d-%d", mIndex, mNodeIndex);
		}
		return String.valueOf(mIndex);
	}
	
	/**
	 * Removes only child PUGroup entries, keeping other kinds, and passes 0 and Integer.MAX_VALUE
	 * as the bounds.
	 */
	public int queryPUGroupNode(MC mc)
            throws InterruptedException, ParserConfigurationException, SAXException, IOException {
		synchronized (this) {
			Iterator<Map.Entry<String, TSNode>> iterator = this.mID2Children.entrySet().iterator();
			while (iterator.hasNext()) {
				Map.Entry<String, TSNode> entry = iterator.next();
				if (entry.getValue() instanceof PUGroup) {
					iterator.remove();
				}
			}
		}
		return MCHelper.queryPUGroupNode(mc, this, 0, Integer.MAX_VALUE);
    }
	
	/**
	 * Same pattern as queryPUGroupNode, but only InputVideo children are removed before the
	 * resource query.
	 */
	public int queryPUGroupRes(MC mc) throws InterruptedException, ParserConfigurationException, SAXException, IOException {
		synchronized (this) {
			Iterator<Map.Entry<String, TSNode>> iterator = this.mID2Children.entrySet().iterator();
			while (iterator.hasNext()) {
				Map.Entry<String, TSNode> entry = iterator.next();
				if (entry.getValue() instanceof InputVideo) {
					iterator.remove();
				}
			}
		}
		return MCHelper.queryPUGroupResource(mc, this, 0, Integer.MAX_VALUE);
	}
}
