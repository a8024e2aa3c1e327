/*
 * Static helpers that drive a channel object through login, XML request and reply exchanges, and
 * logout. The login overloads build a channel and call create(). They then poll getConnectStatus()
 * every 100 ms while it reports 3001, start the channel's loop and hand the channel back in
 * out[0]. Most other methods build a request tree with generateCommonRoot or generateCustomRoot,
 * or with their GET, SET and CTL wrappers, serialize the whole owning document and send it with a
 * message-type byte and an optional target PUID. They parse the reply with parseCommonResponse or
 * parseCustomResp and copy its attributes into caller-supplied holders or one-element arrays.
 * startUp, cleanUp and the five-argument turnPTZ are static synchronized, so they share the class
 * monitor.
 */
package com.melraro.client;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import com.melraro.channel.BCC;
import com.melraro.channel.MC;
import com.melraro.channel.MCS;
import com.melraro.channel.MPU;
import com.melraro.channel.TSChannel;
import com.melraro.common.MD5;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.security.InvalidParameterException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

public class MCHelper {

	/**
	 * The zero result shared by the channel calls and the parse helpers; request methods compare
	 * against it before reading any reply attribute.
	 */
	public static final int E_OK = 0;
	/**
	 * Fallback code returned when building or sending a no-reply command throws, and by
	 * requestThumbnail when the Data attribute cannot be decoded.
	 */
	private static final int E_RESPONSE = 1004;

	/**
	 * Set once MPU and BCC have been started, so repeated startUp calls do nothing; cleanUp clears
	 * it so that a later startUp initialises again. It is only touched inside class-synchronized
	 * methods.
	 */
	private static boolean sStartUpCalled = false;

	public static synchronized void startUp(){
		Log.i("MCHelper", "---------------->startUp" );
		if (!sStartUpCalled){
			MPU.startUp();
			BCC.startUp();
			sStartUpCalled = true;
		}
	}
	
	/**
	 * Runs unconditionally, even without an earlier startUp, and tears down BCC before MPU, the
	 * reverse of the start order.
	 */
	public static synchronized void cleanUp(){
		BCC.cleanUp();
		MPU.cleanUp();
		sStartUpCalled = false;
	}
	
	/**
	 * Validating front end for the MC login: it checks the arguments, turns the password into a
	 * digest and delegates to the byte[] overload, which performs no checks of its own.
	 */
	public static int login(Context context, String ip, int port,
							String username, String password, String epid, boolean psw,
							MC[] out) throws InterruptedException{
		// A null password is treated as empty, so it yields the digest of zero bytes instead of a
		// NullPointerException.
		if (password == null)
			password = "";
		// The digest is taken from the platform default charset bytes before the null checks
		// below, so it is computed even when one of those checks then throws.
		byte[] pswMd5 = MD5.encrypt(password.getBytes());
		if (context == null)
			throw new NullPointerException("context should not be null!");
		if (ip == null)
			throw new NullPointerException("address should not be null!");
		if (username == null)
			throw new NullPointerException("user should not be null!");
		if (epid == null)
			throw new NullPointerException("epid should not be null!");
		if (out == null)
			throw new NullPointerException("out should not be null!");
		// out needs at least one slot because a successful login stores the channel in out[0].
		if (out.length < 1)
			throw new ArrayIndexOutOfBoundsException();
		return login(context, ip, port, username, pswMd5, epid, psw, out);
	}
	/**
	 * Creates and connects the channel, then waits for it. It returns E_OK with out[0] set, or a
	 * create() code, a status code, -3010 once the wait runs out, or -1 on IOException. An
	 * InterruptedException while waiting deletes the channel and is rethrown.
	 */
	public static int login(Context context, String ip, int port,
			 String username, byte[] pswMd5, String epid, boolean psw,
			MC[] out) throws InterruptedException{
		String sdkVer = String.format("SDK_%s", "2.0.18.0623.beta");
		
		MC channel = new MC(context, ip, port, username, pswMd5, epid, sdkVer, psw);
		// A failing create() code is returned as is; the channel is not deleted on this path.
		int ret = channel.create();
		if (ret != E_OK)
			return ret;
		// Wait budget: with the status stuck at 3001, the counter check below passes for values 60
		// down to 1. The loop therefore sleeps 61 times, roughly 6.1 seconds, and leaves with the
		// counter at -1.
		int sw_timeout = 60;
		try {
			while (true) {
				ret = channel.getConnectStatus();
				// Only status 3001 keeps the loop polling; 0 or any other value ends it at once
				// without a sleep.
				if (ret == 3001) {
					try {
						Thread.sleep(100L);
					} catch (InterruptedException e) {
						// An interrupt during the sleep is handled as a cancellation: the channel
						// is deleted first, then a fresh InterruptedException goes to the caller.
						com.melraro.log.Log.println("user canceled!");
						channel.delete();
						throw new InterruptedException();
					}
				}
				if (ret != 3001) {
					break;
				}
				// keep polling until the timeout counter runs out
				if(sw_timeout-- > 0) {
					
				}else
				{
					break;
				}
			}
			// Once the counter is used up, a nonzero status is reported as -3010, so the caller
			// sees the timeout code rather than 3001.
			if (sw_timeout <= 0 && ret != 0) {
				ret = -3010;
			}
			
			// A failed status deletes the channel before returning, so out[0] stays unset.
			if (ret != E_OK){
				channel.delete();
				return ret;
			}
			
			// startLoop runs only after a 0 status, and out[0] is assigned only after it returns,
			// so an IOException from it leaves out untouched.
			channel.startLoop();
			
			out[0] = channel;
				
		} catch (IOException e) {
			// An IOException from the status poll or from startLoop deletes the channel and maps
			// to -1.
			e.printStackTrace();
			channel.delete();
			ret = -1;
		}
		
		return ret;
	}
	
	/**
	 * MCS-based login that also registers extra EPIDs before connecting. The password arrives here
	 * as a digest, and the cleanup of a failed attempt happens in the finally block.
	 */
	public static int login(Context context, String ip, int port,
							String username, byte[] pswMd5, String epid, boolean psw,
							List<String> sharedEpids,
							@Nullable String sharedPassword,
							TSChannel[] out) throws InterruptedException{

		int ret;
		if (context == null)
			throw new NullPointerException("context should not be null!");
		if (ip == null)
			throw new NullPointerException("address should not be null!");
		if (username == null)
			throw new NullPointerException("user should not be null!");
		if (epid == null)
			throw new NullPointerException("epid should not be null!");
		// Unlike the MC overloads, a null or empty out array raises InvalidParameterException.
		if (out == null || out.length == 0)
			throw new InvalidParameterException("channel out should not be empty!!!");

		MCS channel = new MCS(context, ip, port, username, pswMd5, epid, psw);

		// sharedEpids must not be null; each entry is added before create(), so all of them are
		// registered by the time the connection is made.
		for (String sharedEpid : sharedEpids){
			channel.addSharedEPID(sharedEpid);
		}

		// A create() failure returns before the try, so the finally block does not delete the
		// channel on that path.
		ret = channel.create();
		if (ret != E_OK)
			return ret;
		// Same loop as the MC overload with a larger budget: 151 sleeps of 100 ms, about 15.1
		// seconds, before -3010.
		int sw_timeout = 150;
		try {
			while (true) {
				ret = channel.getConnectStatus();
				if (ret == 3001) {
					// The sleep is not caught here, so an interrupt propagates. ret still holds
					// 3001 at that point, which makes the finally block delete the channel.
					Thread.sleep(100L);
				}
				if (ret != 3001) {
					break;
				}
				// keep polling until the timeout counter runs out
				if(sw_timeout-- > 0) {

				}else
				{
					break;
				}
			}
			if (sw_timeout <= 0 && ret != 0) {
				ret = -3010;
			}

			if (ret != E_OK){
				return ret;
			}

			channel.startLoop();

			out[0] = channel;

		} catch (IOException e) {
			e.printStackTrace();
			ret = -1;
		}finally {
			if (ret != E_OK){
				channel.delete();
			}
		}
		return ret;
	}

	/**
	 * Stops the channel's loop and then deletes it. An interrupt during stopLoop is printed and
	 * swallowed, and delete() runs in every case.
	 */
	public static void logout(TSChannel channel){
		try {
			channel.stopLoop();
		} catch (InterruptedException e1) {
			e1.printStackTrace();
		}finally{
			channel.delete();
		}
	}
	
	/**
	 * Requests the system name, description and domain roads with a custom request sent as message
	 * type 3 without a target PUID, and appends one DomainRoad per matching element to
	 * out.domainRoads.
	 */
	public static int getDomainRoad(TSChannel channel, DomainRoadSets out) throws ParserConfigurationException, InterruptedException, IOException, SAXException
	{
		Element root;
		root = generateCustomRoot("C", "C_CAS_QueryDomainRoad");
		// The one-element array carries the serialized request in, and after the call its slot is
		// parsed as the reply.
		String[] resp = {TSXMLHelper.node2string(root.getOwnerDocument())};
		int ret = channel.requestWithResponse((byte)3, null, resp);
		if(ret == E_OK){
			Element t_elem[] = new Element[1];
			ret = parseCustomResp(resp[0],"C_CAS_QueryDomainRoad", t_elem);
			if (ret == E_OK){
				Element cres = t_elem[0];
				// The reply element's first child carries SystemName and SystemDescription;
				// getElementsByTagName collects DomainRoad elements at any depth beneath it.
				cres = TSXMLHelper.getFirstChildElement(cres);
				out.mName = cres.getAttribute("SystemName");
				out.mDesc = cres.getAttribute("SystemDescription");
				NodeList nodelist = cres.getElementsByTagName("DomainRoad");
				for (int i = 0; i < nodelist.getLength(); ++i){
					Element node = (Element)nodelist.item(i);
					out.domainRoads.add(new DomainRoadSets.DomainRoad(node.getAttribute("Name"), node.getAttribute("ID")));
				}
			}
		}
		return ret;
	}
	/**
	 * Sends a common C request that names ST resource 0 with an empty Param, but checks the reply
	 * with parseCustomResp. Success therefore means SPError 0 on an element whose OptID equals
	 * C_ST_StartBTConnect.
	 */
	public static int start_bt_conn(TSChannel channel) throws ParserConfigurationException, InterruptedException, IOException, SAXException
	{
		Element root = generateCommonRoot("C", channel.getPriority(), channel.getEPID());
		root = TSXMLHelper.createElement(root, "Res", "Type", "ST", "Idx", 0, "OptID", "C_ST_StartBTConnect");
		root = TSXMLHelper.createElement(root, "Param");		
		String[] resp = {TSXMLHelper.node2string(root.getOwnerDocument())};
		int ret = channel.requestWithResponse((byte)0xc9, null, resp);
		if(ret == E_OK){
			Element t_elem[] = new Element[1];
			ret = parseCustomResp(resp[0],"C_ST_StartBTConnect", t_elem);
			if (ret == E_OK){
				Element cres = t_elem[0];
				cres = TSXMLHelper.getFirstChildElement(cres);
			}
		}
		return ret;
	}
	/**
	 * Same shape as start_bt_conn with the clear OptID; the caller gets only the return code.
	 */
	public static int clean_bt_conn(TSChannel channel) throws ParserConfigurationException, InterruptedException, IOException, SAXException
	{
		Element root = generateCommonRoot("C", channel.getPriority(), channel.getEPID());
		root = TSXMLHelper.createElement(root, "Res", "Type", "ST", "Idx", 0, "OptID", "C_ST_StartClearBTConnect");
		root = TSXMLHelper.createElement(root, "Param");		
		String[] resp = {TSXMLHelper.node2string(root.getOwnerDocument())};
		int ret = channel.requestWithResponse((byte)0xc9, null, resp);
		if(ret == E_OK){
			Element t_elem[] = new Element[1];
			ret = parseCustomResp(resp[0],"C_ST_StartClearBTConnect", t_elem);
			if (ret == E_OK){
				Element cres = t_elem[0];
				cres = TSXMLHelper.getFirstChildElement(cres);
			}
		}
		return ret;
	}
	
	/**
	 * Reads F_ST_BTStatus with a G request. parseCommonResponse validates SPError and Error, and
	 * the value itself is then taken from a fresh parse of the reply text.
	 */
	public static int query_bt_conn(TSChannel channel, String[] out_res) throws ParserConfigurationException, InterruptedException, IOException, SAXException
	{
		Element root = generateCommonRoot("G", channel.getPriority(), channel.getEPID());
		root = TSXMLHelper.createElement(root, "Res", "Type", "ST", "Idx", 0, "OptID", "F_ST_BTStatus");
		root = TSXMLHelper.createElement(root, "Param");		
		String[] resp = {TSXMLHelper.node2string(root.getOwnerDocument())};
		int ret = channel.requestWithResponse((byte)0xc9, null, resp);
		if(ret == E_OK){
			Element t_elem[] = new Element[1];
			ret = parseCommonResponse(resp[0], null, t_elem);
			if (ret == E_OK){
				Element cres = t_elem[0];
				Element doc;
				// The walk goes three first-child levels down from M and copies that element's
				// Value attribute into out_res[0].
				doc = TSXMLHelper.parseXML(resp[0]);
				Element attr = TSXMLHelper.getFirstChildElement(doc);
				Element ant = TSXMLHelper.getFirstChildElement(attr);
				Element val = TSXMLHelper.getFirstChildElement(ant);
				
				out_res[0] = val.getAttribute("Value");
			}
		}
		return ret;
	}
	
	/**
	 * Pages through the units under a domain road. offset and in_out_count[0] set the requested
	 * window, out receives the parsed units, and in_out_count[0] is then rewritten with the number
	 * that arrived.
	 */
	public static int queryPUIDSets(TSChannel channel, DomainNode parent, int offset, int[] in_out_count, PeerUnit[] out) throws ParserConfigurationException, InterruptedException, IOException, SAXException
	{
		Element root = generateCustomRoot("C", "C_CAS_QueryPUIDSets");
		// With no parent, the DomainRoad attribute is empty.
		root = TSXMLHelper.createElement(root, "PUIDSets", "DomainRoad", parent==null?"":parent.id(), "Offset", offset, "Count", in_out_count[0]);
		
		String[] resp = {TSXMLHelper.node2string(root.getOwnerDocument())};
		int ret = channel.requestWithResponse((byte)3, null, resp);
		if(ret == E_OK){
			Element doc;
			doc = TSXMLHelper.parseXML(resp[0]);
			Element t_elem[] = new Element[1];
			ret = parseCustomResp(resp[0],"C_CAS_QueryPUIDSets", t_elem);
			if (ret == E_OK){
				Element cres = t_elem[0];
				cres = TSXMLHelper.getFirstChildElement(cres);
				if (cres != null){
					NodeList nodeList = cres.getElementsByTagName("PUID");
					Map<String, TSNode> children = null;
					// The lock is the parent node when one is given and the out array otherwise,
					// so concurrent fills of the same parent's map are serialized.
					synchronized(parent==null?out:parent){
						if (parent != null)
							children = parent.mID2Children;
						for (int i = 0; i < nodeList.getLength(); ++i){
							Element node = (Element)nodeList.item(i);
							// Each PUID element becomes a unit through createPeerUnit. When there
							// is a parent, the unit is also keyed by id() in parent.mID2Children,
							// replacing any entry with the same id, and linked back through
							// mParent.
							PeerUnit pu = createPeerUnit(node);
							if (parent != null){
								children.put(pu.id(), pu);
								pu.mParent = parent;
							}
							// out must have room for every returned PUID, because index i follows
							// the reply order starting at 0.
							out[i] = pu;
							
						}
					}
					// Example: a request with Count 50 that receives 12 PUID elements sets
					// in_out_count[0] to 12 and fills out[0] to out[11]. A reply with no child
					// element sets the count to 0.
					in_out_count[0] = nodeList.getLength();
				}
				else{
					in_out_count[0]	= 0;
				}
			}
		}
		return ret;
	}

	/**
	 * Fetches one unit by PUID through requestCustomResp and builds it with createPeerUnit. It
	 * then refines the unit's fields from the child element whose Type is ST, and on success
	 * stores the new object in pu[0].
	 */
	public static int queryOnePU(TSChannel channel, String puid, PeerUnit[] pu) throws IOException, SAXException, ParserConfigurationException, InterruptedException{
		Element root = generateCustomRoot("C", "C_CAS_QueryOnePU");
		Element nodePuid = TSXMLHelper.createElement(root, "PUID");
		TSXMLHelper.createText(nodePuid, puid);
		
		Element t_elem[] = {root};
		int ret = requestCustomResp(t_elem, "C_CAS_QueryOnePU", channel);
		if (ret == E_OK){
			Element cres = t_elem[0];
			cres = TSXMLHelper.getFirstChildElement(cres);
			PeerUnit mpu = createPeerUnit(cres);
			// The PUID attribute overrides the PUID that createPeerUnit took from the element's
			// text.
			mpu.mPuid = cres.getAttribute("PUID");
			Element st = TSXMLHelper.getFirstChildElement(cres);
			// Children are scanned in order, and only the first one with Type ST supplies the
			// name, description, enable flag and remark. Without one, those fields keep the values
			// createPeerUnit gave them.
			while (st != null && !"ST".equals(st.getAttribute("Type"))  )
				st = TSXMLHelper.getNextSibling(st);
			if(st != null){
				mpu.mName = st.getAttribute("Name");
				mpu.mDesc = st.getAttribute("Description");
				mpu.mEnable = "1".equals(st.getAttribute("Enable"));
				mpu.mRemark = st.getAttribute("Remark");
			}
			pu[0] = mpu;
		}
		return ret;
	}
	
	/**
	 * Refreshes the resources of several units already held under parent. Each entry of out_puid
	 * becomes a PUID element, up to the first null.
	 */
	public static int queryPUIDRes(TSChannel channel, DomainNode parent, String[] out_puid) throws ParserConfigurationException, InterruptedException, IOException, SAXException
	{
		Element root = generateCustomRoot("C", "C_CAS_QueryPUIDRes");
		boolean valid = false;
		for (String puid: out_puid){
			if (puid != null){
				valid = true;
				Element nodePuid = TSXMLHelper.createElement(root, "PUID");
				TSXMLHelper.createText(nodePuid, puid);
			}
			else
				break;
		}
		// With no PUID to send, nothing is requested and 0 is returned, which equals E_OK.
		if (!valid)
			return 0;
		
		String resp[] = { TSXMLHelper.node2string(root.getOwnerDocument())};
		int ret = channel.requestWithResponse((byte)3, null, resp);
		if(ret == E_OK){
			Element t_elem[] = new Element[1];
			ret= parseCustomResp(resp[0],"C_CAS_QueryPUIDRes", t_elem);
			if (ret == E_OK){
				Element cres = t_elem[0];
				cres = TSXMLHelper.getFirstChildElement(cres);
				while(cres != null){
					// Each reply element is parsed into a temporary unit, and the matching unit is
					// looked up in parent by PUID; units not found there are ignored.
					PeerUnit pu = createPURes(cres);
					PeerUnit old_pu = (PeerUnit)parent.findById(pu.getPuid());
					if (old_pu != null){
						synchronized(old_pu){
							// The online flag and the resources move into the existing unit under
							// its lock, so code synchronized on that unit sees the whole merge at
							// once.
							old_pu.mOnline = pu.mOnline;
							// move the freshly parsed resources over to the existing unit
							for(Iterator<Map.Entry<String, TSNode>> it = pu.getChildrenSet().iterator(); it.hasNext(); ){
								Map.Entry<String, TSNode> me = it.next();
								((Map) old_pu.mID2Children).put(me.getKey(), me.getValue());
								me.getValue().mParent = old_pu;
								// Each entry is removed as it moves, which leaves the temporary
								// unit empty, and resetting mParent makes the existing unit the
								// owner.
								it.remove();
							}
						}
					}
					
					
					cres = TSXMLHelper.getNextSibling(cres);
				}
			}
		}
		return ret;
	}

	/**
	 * Single-unit form of the refresh. Every reply element is merged into pu without its PUID
	 * being compared, using the same move-and-reparent steps under pu's lock.
	 */
	public static int queryPUIDRes(TSChannel channel, PeerUnit pu) throws ParserConfigurationException, InterruptedException, IOException, SAXException{
		Element root = generateCustomRoot("C", "C_CAS_QueryPUIDRes");
		String puid = pu.getPuid();
		Element nodePuid = TSXMLHelper.createElement(root, "PUID");
		TSXMLHelper.createText(nodePuid, puid);
		
		String resp[] = {TSXMLHelper.node2string(root.getOwnerDocument())};
		int ret = channel.requestWithResponse((byte)3, null, resp);
		if(ret == E_OK){
			Element t_elem[] = new Element[1];
			ret= parseCustomResp(resp[0],"C_CAS_QueryPUIDRes", t_elem);
			if (ret == E_OK){
				Element cres = t_elem[0];
				cres = TSXMLHelper.getFirstChildElement(cres);
				while(cres != null){
					PeerUnit new_pu = createPURes(cres);
					PeerUnit old_pu = pu;
					synchronized(old_pu){
						old_pu.mOnline = new_pu.mOnline;
						for(Iterator<Map.Entry<String, TSNode>> it = new_pu.getChildrenSet().iterator(); it.hasNext(); ){
							Map.Entry<String, TSNode> me = it.next();
							((Map) old_pu.mID2Children).put(me.getKey(), me.getValue());
							me.getValue().mParent = old_pu;
							it.remove();
						}
					}
					
					
					cres = TSXMLHelper.getNextSibling(cres);
				}
			}
		}
		return ret;
	}
	
	/**
	 * Lists the top-level groups. Each reply child becomes a PUGroup whose Index attribute fills
	 * mIndex, and the groups are appended to outDomainGroups in reply order.
	 */
	public static int queryPUGroupInfo(TSChannel channel, List<PUGroup> outDomainGroups) throws ParserConfigurationException, InterruptedException, IOException, SAXException{
		Element root = generateCustomRoot("C", "C_CAS_QueryPUGroupInfo");
		
		String resp[] = {TSXMLHelper.node2string(root.getOwnerDocument())};
		int ret = channel.requestWithResponse((byte)3, null, resp);
		if(ret == E_OK){
			Element t_elem[] = new Element[1];
			ret = parseCustomResp(resp[0],"C_CAS_QueryPUGroupInfo", t_elem);
			if (ret == E_OK){
				Element cres = t_elem[0];
				cres = TSXMLHelper.getFirstChildElement(cres);				
				while(cres != null){
					PUGroup m = createPUGroup(cres, false);
					outDomainGroups.add( m);			
					cres = TSXMLHelper.getNextSibling(cres);
				}
			}
		}
		return ret;
	}
	
	/**
	 * Loads one page of child groups of parent, selected by the parent's Index and NodeIndex plus
	 * offset and count. The children are stored in parent.mID2Children keyed by id().
	 */
	public static int queryPUGroupNode(TSChannel channel, PUGroup parent, int offset, int count) throws ParserConfigurationException, InterruptedException, IOException, SAXException{
		Element root = generateCustomRoot("C", "C_CAS_QueryPUGroupNode");
		TSXMLHelper.createElement(root, "PUGroup", "Index", parent.mIndex, "NodeIndex", parent.mNodeIndex, "Offset", offset, "Count", count);
		
		String resp[] = {TSXMLHelper.node2string(root.getOwnerDocument())};
		int ret = channel.requestWithResponse((byte)3, null, resp);
		if(ret == E_OK){
			Element t_elem[] = new Element[1];
			ret = parseCustomResp(resp[0],"C_CAS_QueryPUGroupNode", t_elem);
			if (ret == E_OK){
				Element cres = t_elem[0];
				cres = TSXMLHelper.getFirstChildElement(cres);
				while(cres != null){
					// Example: a child with Index 3 parsed in node mode gets mNodeIndex 3 and
					// mIndex 0. The next line replaces that mIndex with the parent's, so later
					// queries on the child carry both indexes.
					PUGroup pg = createPUGroup(cres, true);
					pg.mIndex = parent.mIndex;
					pg.mParent = parent;
					synchronized(parent){
						parent.mID2Children.put(pg.id(), pg);
					}
					cres = TSXMLHelper.getNextSibling(cres);
				}
			}
		}
		return ret;
	}
	
	/**
	 * Loads one page of video resources of a group into parent.mID2Children. The whole walk runs
	 * under parent's lock, so the map is updated as one block.
	 */
	public static int queryPUGroupResource(TSChannel channel, PUGroup parent, int offset, int count) throws ParserConfigurationException, InterruptedException, IOException, SAXException{
		Element root = generateCustomRoot("C", "C_CAS_QueryPUGroupResource");
		TSXMLHelper.createElement(root, "PUGroup", "Index", parent.mIndex, "NodeIndex", parent.mNodeIndex, "Offset", offset, "Count", count);
		
		String resp[] = {TSXMLHelper.node2string(root.getOwnerDocument())};
		int ret = channel.requestWithResponse((byte)3, null, resp);
		if(ret == E_OK){
			Element t_elem[] = new Element[1];
			ret = parseCustomResp(resp[0],"C_CAS_QueryPUGroupResource", t_elem);
			if(ret == E_OK){
				Element res_set = t_elem[0];
				synchronized(parent){
					res_set = TSXMLHelper.getFirstChildElement(res_set);
					while(res_set != null){
						InputVideo iv = createPUGroupRes(res_set);
						parent.mID2Children.put(iv.id(), iv);
						iv.mParent = parent;
						res_set = TSXMLHelper.getNextSibling(res_set);
					}
				}
			}
		}
		return ret;
	}
	
	/**
	 * Maps a direction code to a PTZ OptID: -2 turns left, -1 up, 0 stops, 1 turns down and 2
	 * right. Any other code leaves optid null.
	 */
	public static int turnPTZ(TSChannel channel, String puid, int PTZIdx, int action, int speed){
		String optid;
		switch (action) {
			case -2: optid = "C_PTZ_StartTurnLeft";break;
			case -1: optid = "C_PTZ_StartTurnUp";break;
			case 0: optid = "C_PTZ_StopTurn";break;
			case 1: optid = "C_PTZ_StartTurnDown";break;
			case 2: optid = "C_PTZ_StartTurnRight";break;
			default:
				optid = null;
		}
		// A speed of -1 means the default. For example, turnPTZ(ch, p, 0, 2, -1) sends
		// C_PTZ_StartTurnRight at speed 50.
		return turnPTZ(channel, puid, PTZIdx, optid, speed==-1?50:speed);
	}
	public static int turnPTZ(TSChannel channel, String puid, int PTZIdx, int action){
		return turnPTZ(channel, puid, PTZIdx, action, -1);
	}
	
	
	/**
	 * Zoom codes -1, 0 and 1 select zoom in, stop and zoom out. Speed 0 is passed, and because it
	 * is not negative it is sent as 0.
	 */
	public static int zoomPTZ(TSChannel channel, String puid, int PTZIdx, int action){
		String optid;
		switch (action) {
			case -1: optid = "C_PTZ_ZoomInPicture";break;
			case 0: optid = "C_PTZ_StopPictureZoom";break;
			case 1: optid = "C_PTZ_ZoomOutPicture";break;
			default:
				optid = null;
		}
		return turnPTZ(channel, puid, PTZIdx, optid, 0);
	}
	
	public static int turnPTZ(TSChannel channel, String puid, int PTZIdx, String optid){
		return turnPTZ(channel, puid, PTZIdx, optid, -1);
	}
	
	/**
	 * Sends a PTZ command without waiting for a reply. Being static synchronized, it holds the
	 * class monitor, so PTZ sends, startUp and cleanUp run one at a time.
	 */
	public synchronized static int turnPTZ(TSChannel channel, String puid, int PTZIdx, String optid, int speed){
		try{
			// Any negative speed falls back to 50, so the -1 defaults above and other negative
			// values behave the same.
			if (speed <0)
				speed = 50;
			Element root = generateCommonRoot("C", channel.getPriority(), channel.getEPID());
			Element cmd = TSXMLHelper.createElement(root, "Res", "Type", "PTZ", "Idx", PTZIdx, "OptID", optid);
			cmd = TSXMLHelper.createElement(cmd, "Param", "Degree", 0, "Speed", speed);
			
			// IOException, SAXException and ParserConfigurationException from building or sending
			// become E_RESPONSE; the device's reaction is not observed.
			return requestNoResp(root, (byte)0xc9, puid, channel);
		}catch (IOException e) {
			e.printStackTrace();
			return E_RESPONSE;
		} catch (SAXException e) {
			e.printStackTrace();
			return E_RESPONSE;
		} catch (ParserConfigurationException e) {
			e.printStackTrace();
			return E_RESPONSE;
		}
	}
	/**
	 * Sends a move-to-preset command with the preset number in PresetPos. No reply is awaited, and
	 * build or send errors become E_RESPONSE.
	 */
	public static int movePTZ2Position(TSChannel channel, String puid, int PTZIdx, int position){
		try{
			Element root = generateCommonRoot("C", channel.getPriority(), channel.getEPID());
			Element cmd = TSXMLHelper.createElement(root, "Res", "Type", "PTZ", "Idx", PTZIdx, "OptID", "C_PTZ_MoveToPresetPos");
			cmd = TSXMLHelper.createElement(cmd, "Param", "PresetPos", position);
			
			return requestNoResp(root, (byte)0xc9, puid, channel);
		}catch (IOException e) {
			e.printStackTrace();
			return E_RESPONSE;
		} catch (SAXException e) {
			e.printStackTrace();
			return E_RESPONSE;
		} catch (ParserConfigurationException e) {
			e.printStackTrace();
			return E_RESPONSE;
		}		
	}
	
	/**
	 * Saves a preset under number cfg. Unlike the other PTZ senders, it does not catch
	 * ParserConfigurationException, which reaches the caller.
	 */
	public static int setPTZPosition(TSChannel channel, String puid, int PTZIdx, int cfg) throws ParserConfigurationException{
		try{
			Element root = generateCommonRoot("C", channel.getPriority(), channel.getEPID());
			Element cmd = TSXMLHelper.createElement(root, "Res", "Type", "PTZ", "Idx", PTZIdx, "OptID", "C_PTZ_SetPresetPos");
			cmd = TSXMLHelper.createElement(cmd, "Param", "PresetPos", cfg);		
			
			return requestNoResp(root, (byte)0xc9, puid, channel);
		}catch (IOException e) {
			e.printStackTrace();
			return E_RESPONSE;
		} catch (SAXException e) {
			e.printStackTrace();
			return E_RESPONSE;
		}
	}
	
	/**
	 * Lists the recorded files held for scRes. The request targets ST resource 0 and names scRes
	 * in an OSets entry, and it is sent as message type 14. Each reply child becomes a
	 * StoredFileInfo marked as in the cloud.
	 */
	public static int queryInStorageCell(TSChannel channel,  ResInfo scRes, long begin, long end, boolean record_file_or_package, List<StoredFileInfo> out) throws ParserConfigurationException, InterruptedException, SAXException, IOException{
		Element root =  generateCommonCTLRoot(channel, "C_CSS_QueryStorageFiles", 
				new ResInfo(null, "ST", 0));
		// Offset 0 with Count Integer.MAX_VALUE requests every entry between begin and end; Type
		// is 0 for record files and 1 otherwise.
		TSXMLHelper.addAttrs(root, "Offset", 0, "Count", String.valueOf(Integer.MAX_VALUE), "Begin", begin, "End", end, "Type", (record_file_or_package)?0:1);
		
		// OSets is attached to the outermost element, so it sits beside C rather than inside Res.
		Element addtional_res = TSXMLHelper.createElement(root.getOwnerDocument().getDocumentElement(), "OSets");
		// byte2Short turns the byte 0xc9 into 201 for the OType attribute.
		Element domainRoad = TSXMLHelper.createElement(addtional_res, "Res", "OType", byte2Short((byte)0xc9), "OID", scRes.getPuid(), "Type", scRes.getType(), "Idx", scRes.getIdx());
		
		Element t_elem[] = {root};
		int ret = requestCommonResp(t_elem, (byte)14, null, new String[]{"C_CSS_QueryStorageFiles"}, channel);
		if (ret == E_OK){
			Element cres = TSXMLHelper.getFirstChildElement(t_elem[0]);
			while(cres != null){
				StoredFileInfo f = createStoredFile(cres, true);
				out.add(f);
				cres = TSXMLHelper.getNextSibling(cres);
			}
		}
		return ret;		
	}
	/**
	 * Lists the files stored on a storage unit for input video ivIdx. The duration argument is
	 * sent as the Count attribute, and Continue="1" in the reply sets continue_flag[0].
	 */
	public static int queryInStorager(TSChannel channel, 
			ResInfo sg, int ivIdx, long begin, long end, int duration, boolean record_file_or_package, List<StoredFileInfo> out, boolean[] continue_flag) throws ParserConfigurationException, InterruptedException, SAXException, IOException{
		Element root =  generateCommonCTLRoot(channel, "C_SG_QueryRecordFiles", sg);
		TSXMLHelper.addAttrs(root, "Idx", ivIdx, "Count", duration, "Begin", begin, "End", end, "Type", (record_file_or_package)?0:1, 
			"LogicMode", "OR");
		
		Element t_elem[] = {root};
		int ret = requestCommonResp(t_elem, (byte)0xc9, sg.getPuid(), new String[]{"C_SG_QueryRecordFiles"}, channel);
		if (ret == E_OK){
			// continue_flag is optional; a null or empty array skips the check.
			if(continue_flag != null && continue_flag.length > 0){
				try {
					continue_flag[0] = "1".equals(t_elem[0].getAttribute("Continue"));
				}catch (Exception e) {
					e.printStackTrace();
				}
			}
			Element cres = TSXMLHelper.getFirstChildElement(t_elem[0]);
			while(cres != null){
				StoredFileInfo f = createStoredFile(cres, false);
				// Each file is stamped with the storage unit's PUID as both source and destination
				// and with ivIdx as both indexes; voidFile reads these fields to address playback.
				f.mSrcPuid = sg.getPuid();
				f.mSrcResIdx = ivIdx;
				f.mSrcResType = "IV";
				f.mDstPuid = sg.getPuid();
				f.mDstResType = "SG";
				f.mDstIdx = ivIdx;
				out.add(f);
				cres = TSXMLHelper.getNextSibling(cres);
			}
		}
		return ret;
	}
	/**
	 * Reads how many streams input video ivIdx supports. The Res element's parent is passed only
	 * so that the request document can be found, and a missing or non-numeric Value yields 1
	 * instead of an error.
	 */
	public static int getSupportedStreamNumber(TSChannel channel, String puid, int ivIdx, int[] out_streamCount) throws ParserConfigurationException, InterruptedException, SAXException, IOException {
		ResInfo res = new ResInfo(puid, "IV", ivIdx);
		Element attrNo = generateCommonGETRoot(channel, "F_IV_SupportedStreamNum", res);
		Element[] t_elem = {(Element)attrNo.getParentNode()};
		int ret = requestCommonResp(t_elem, (byte)0xc9, res.getPuid(), null, channel);
		if (ret == E_OK){
			try{
				int n = Integer.parseInt(t_elem[0].getAttribute("Value"));
				out_streamCount[0] = n;
			}catch (Exception e){
				out_streamCount[0] = 1;
			}
		}
		
		return ret;
	}
	/**
	 * Pages through the stored events of res for ivIdx between begin and end, up to 500 per
	 * request, with the same Continue handling as queryInStorager.
	 */
	public static int queryInEventStorager(TSChannel channel,
			ResInfo res, int ivIdx, long begin, long end, List<TSEvent> out, boolean[] continue_flag) throws ParserConfigurationException, InterruptedException, SAXException, IOException{
		Element root =  generateCommonCTLRoot(channel, "C_SG_QueryEvent", res);
		TSXMLHelper.addAttrs(root, "Idx", ivIdx, "Count", 500, "Begin", begin, "End", end);
		
		Element t_elem[] = {root};
		int ret = requestCommonResp(t_elem, (byte)0xc9, res.getPuid(), new String[]{"C_SG_QueryEvent"}, channel);
		if (ret == E_OK){
			if(continue_flag != null && continue_flag.length > 0){
				try {
					continue_flag[0] = "1".equals(t_elem[0].getAttribute("Continue"));
				}catch (Exception e) {
					e.printStackTrace();
				}
			}
			Element cres = TSXMLHelper.getFirstChildElement(t_elem[0]);
			while(cres != null){
				TSEvent evt = createStoredEvent(cres);
				out.add(evt);
				cres = TSXMLHelper.getNextSibling(cres);
			}
		}
		return ret;
	}
	/**
	 * Pages through user logs the same way, 500 per request, and tags each entry with the
	 * resource's PUID as its source.
	 */
	public static int queryInLogStorager(TSChannel channel, ResInfo res, int ivIdx, long begin, long end, List<TSLog> logs, boolean[] continue_flag) throws ParserConfigurationException, InterruptedException, SAXException, IOException{
		Element root =  generateCommonCTLRoot(channel, "C_SG_QueryUserLog", res);
		TSXMLHelper.addAttrs(root, "Idx", ivIdx, "Count", 500, "Begin", begin, "End", end);
		
		Element t_elem[] = {root};
		int ret = requestCommonResp(t_elem, (byte)0xc9, res.getPuid(), new String[]{"C_SG_QueryUserLog"}, channel);
		if (ret == E_OK){
			if(continue_flag != null && continue_flag.length > 0){
				try {
					continue_flag[0] = "1".equals(t_elem[0].getAttribute("Continue"));
				}catch (Exception e) {
					e.printStackTrace();
				}
			}
			Element cres = TSXMLHelper.getFirstChildElement(t_elem[0]);
			while(cres != null){
				TSLog log = createStoredLog(cres);
				log.mSrcID = res.getPuid();
				logs.add(log);
				cres = TSXMLHelper.getNextSibling(cres);
			}
		}
		return ret;
	}
	/**
	 * Builds an event from ID, Time and Level. A non-numeric Time or an unknown Level name throws
	 * instead of being skipped. When present, the first child gives the source resource type and
	 * index.
	 */
	public static TSEvent createStoredEvent(Element cres){
		TSEvent evt = new TSEvent();
		evt.mID = cres.getAttribute("ID");
		evt.mTime = Long.parseLong(cres.getAttribute("Time"));
		evt.mLevel = TSEvent.Level.valueOf(cres.getAttribute("Level"));
		cres = TSXMLHelper.getFirstChildElement(cres);
		if (cres != null){
			evt.mSrc.mResType = cres.getAttribute("ResType");
			evt.mSrc.mResIdx = cres.getAttribute("ResIdx");
		}	
		return evt;
	}
	/**
	 * Builds a log entry from ID, Time and Desc; a non-numeric Time throws NumberFormatException.
	 */
	public static TSLog createStoredLog(Element cres){
			TSLog log = new TSLog();
			log.mID = cres.getAttribute("ID");
			log.mTime = Long.parseLong(cres.getAttribute("Time"));
			log.mDesc = cres.getAttribute("Desc");
			return log;
	}
	/**
	 * Lists the disks of storage resource sc, one DiskInfo per reply child, in order.
	 */
	public static int queryDiskInfo(TSChannel channel, ResInfo sc, List<DiskInfo> di)throws ParserConfigurationException, InterruptedException, SAXException, IOException{
		Element root =  generateCommonCTLRoot(channel, "C_SG_GetDiskInfo", sc);
		
		Element t_elem[] = {root};
		int ret = requestCommonResp(t_elem, (byte)0xc9, sc.getPuid(), new String[]{"C_SG_GetDiskInfo"}, channel);
		if (ret == E_OK){
			Element cres = TSXMLHelper.getFirstChildElement(t_elem[0]);
			while (cres != null){
				di.add(createDiskInfo(cres));
				cres = TSXMLHelper.getNextSibling(cres);
			}
		}
		return ret;
	}
	/**
	 * Sends an arbitrary control OptID to res and requires the reply to carry the same OptID; only
	 * the result code is returned.
	 */
	public static int sendApCommand(TSChannel channel, ResInfo res, String cmd) throws ParserConfigurationException, InterruptedException, SAXException, IOException{
		Element root =  generateCommonCTLRoot(channel, cmd, res);
		
		Element t_elem[] = {root};
		return requestCommonResp(t_elem, (byte)0xc9, res.getPuid(), new String[]{cmd}, channel);
	}
	/**
	 * Copies the disk attributes. Type must name a DiskInfo.Type constant and the three size
	 * fields must parse as int; otherwise the exception reaches queryDiskInfo's caller.
	 */
	public static DiskInfo createDiskInfo(Element cres){
		DiskInfo di = new DiskInfo();
		di.mLetter = cres.getAttribute("Letter");
		di.mStatus = cres.getAttribute("Status");
		di.mVolumeLabel = cres.getAttribute("VolumeLabel");
		di.mType = DiskInfo.Type.valueOf(cres.getAttribute("Type"));
		di.mFileSystem = cres.getAttribute("FileSystem");
		di.mCapacity = Integer.parseInt(cres.getAttribute("Capacity"));
		di.mUsedSpace = Integer.parseInt(cres.getAttribute("UsedSpace"));
		di.mUsableSpace = Integer.parseInt(cres.getAttribute("UsableSpace"));
		return di;
	}
	
	/**
	 * Starts formatting the disk with the given letter; queryDiskFormatProgress reads the matching
	 * Progress value.
	 */
	public static int diskFormat(TSChannel channel, ResInfo sc, String diskLetter)throws ParserConfigurationException, InterruptedException, SAXException, IOException{
		Element root =  generateCommonCTLRoot(channel, "C_SG_StartInitFileSystem", sc);
		TSXMLHelper.addAttrs(root, "DiskLetter", diskLetter);
		
		Element t_elem[] = {root};
		return requestCommonResp(t_elem, (byte)0xc9, sc.getPuid(), new String[]{"C_SG_StartInitFileSystem"}, channel);
	}	
	
	/**
	 * On success, the reply's Progress attribute is parsed into progress[0], and a non-numeric
	 * value throws.
	 */
	public static int queryDiskFormatProgress(TSChannel channel, ResInfo sc, int[] progress)throws ParserConfigurationException, InterruptedException, SAXException, IOException{
		Element root =  generateCommonCTLRoot(channel, "C_SG_QueryInitFileSystemProgress", sc);
		
		Element t_elem[] = {root};
		int ret = requestCommonResp(t_elem, (byte)0xc9, sc.getPuid(), new String[]{"C_SG_QueryInitFileSystemProgress"}, channel);
		if (ret == E_OK){
			progress[0] = Integer.parseInt(t_elem[0].getAttribute("Progress"));
		}
		return ret;		
	}
	
	
	/**
	 * Connection data filled in by the stream, call, talk, transcode and playback requests: IP,
	 * Port and Token from the reply, and UDPPort where the reply offers it.
	 */
	public static class StreamInfo{
		public String mIP;
		public int mPort;
		public int mUDPPort;
		public String mToken;
		/**
		 * When non-empty, this is added as a Password attribute to the stream, transcode, call,
		 * talk, playback and download requests; null or empty adds nothing.
		 */
		public String mInPrivatePassword;		//输入私密密码.
	}
	/**
	 * Names one resource of a unit by PUID, type and index, and implements Parcelable.
	 */
	public static class ResInfo implements Parcelable{
		/**
		 * Reads the fields in the order writeToParcel writes them (PUID, type, index); a change to
		 * one side needs the same change on the other.
		 */
		private ResInfo(Parcel in) {
			mPuid = in.readString();
			mResType = in.readString();
			mResIdx = in.readInt();
		}

		public static final Parcelable.Creator<ResInfo> CREATOR = new Parcelable.Creator<ResInfo>() {
			@Override
			public ResInfo createFromParcel(Parcel in) {
				return new ResInfo(in);
			}

			@Override
			public ResInfo[] newArray(int size) {
				return new ResInfo[size];
			}
		};
		private String mPuid;
		private String mResType;
		private int mResIdx;
		public ResInfo(String puid, String resType, int resIdx){
			mPuid = puid;
			mResType = resType;
			mResIdx = resIdx;
		}
		/**
		 * Copies the identity of an existing unit.
		 */
		public ResInfo(PeerUnit pu){
			mPuid = pu.getPuid();
			mResType = pu.getResType();
			mResIdx = pu.getResIdx();
		}
		public String getPuid(){
			return mPuid;
		}
		public String getType(){
			return mResType;
		}
		public int getIdx(){
			return mResIdx;
		}

		public void setmResIdx(int mResIdx) {
			this.mResIdx = mResIdx;
		}

		@Override
		public void writeToParcel(Parcel parcel, int i) {
			parcel.writeString(mPuid);
			parcel.writeString(mResType);
			parcel.writeInt(mResIdx);
		}

		@Override
		public int describeContents() {
			return 0;
		}
	}
	
	/**
	 * Last known position and motion of a unit, filled by queryLastGPSData and implementing
	 * Parcelable.
	 */
	public static class GPSDataInfo implements Parcelable{
		public String mPuid;
		public PeerUnit mObj;
		public String mName;
		public double mLng;
		public double mLat;
		public float mBearing;
		public float mSpeed;
		public int mAlt;
		public int mState;
		public int mMaxSpeed;
		public int mMinSpeed;
		public long mUTC;

		/**
		 * The null Parcel makes the other constructor return at once, leaving every field at its
		 * default.
		 */
		public GPSDataInfo(){
			this(null);
		}
		public GPSDataInfo(Parcel source){
			if(source == null){
				return;
			}
			this.mPuid = source.readString();
			this.mObj = source.readParcelable(PeerUnit.class.getClassLoader());
			this.mName = source.readString();
			// Latitude is read before longitude, matching writeToParcel; the field declarations
			// list them the other way round, so follow these two methods and not the declarations.
			this.mLat = source.readDouble();
			this.mLng = source.readDouble();
			this.mBearing = source.readFloat();
			this.mSpeed = source.readFloat();
			this.mAlt = source.readInt();
			this.mState = source.readInt();
			this.mMaxSpeed = source.readInt();
			this.mMinSpeed = source.readInt();
			this.mUTC = source.readLong();
		}

		@Override
		public int describeContents() {
			return 0;
		}

		@Override
		public void writeToParcel(Parcel parcel, int i) {
			parcel.writeString(mPuid);
			parcel.writeParcelable(mObj, i);
			parcel.writeString(mName);
			parcel.writeDouble(mLat);
			parcel.writeDouble(mLng);
			parcel.writeFloat(mBearing);
			parcel.writeFloat(mSpeed);
			parcel.writeInt(mAlt);
			parcel.writeInt(mState);
			parcel.writeInt(mMaxSpeed);
			parcel.writeInt(mMinSpeed);
			parcel.writeLong(mUTC);
		}

		@Override
		public String toString() {
			// Prefers the unit's text, then the name, then Object's default form.
			return mObj != null ? mObj.toString() : (mName != null ? mName : super.toString());
		}
		public static final Creator<GPSDataInfo> CREATOR = new Creator<GPSDataInfo>() {
			@Override
			public GPSDataInfo createFromParcel(Parcel parcel) {
				return new GPSDataInfo(parcel);
			}

			@Override
			public GPSDataInfo[] newArray(int i) {
				return new GPSDataInfo[i];
			}
		};
	}
	
	/**
	 * Opens a live stream for res on stream roadIdx. A platform channel in push mode sends the
	 * request as message type 5 with res named in OSets; otherwise a pull-mode request goes as
	 * 0xc9 straight to res's PUID. Either way, IP, Port and Token come back in stream.
	 */
	public static int startStream(TSChannel channel, ResInfo res, StreamInfo stream, boolean bPullMode, int roadIdx) throws ParserConfigurationException, InterruptedException, IOException, SAXException{
		Element root = generateCommonRoot("C", channel.getPriority(), channel.getEPID());

		int ret = E_OK;
		if (channel.isPlatform() && !bPullMode){
			Element cmd = TSXMLHelper.createElement(root, "Res", "Type", "ST", "Idx", 0, "OptID", "C_SCHEDULER_StartStream", "Stream", roadIdx);
			Element param = TSXMLHelper.createElement(cmd, "Param", "TransMode", "AUTO");
			if (!android.text.TextUtils.isEmpty(stream.mInPrivatePassword)){
				TSXMLHelper.addAttrs(param, "Password", stream.mInPrivatePassword);
			}
			
			// root is the C element, so its parent is the outermost M, and OSets lands beside C.
			Element addtional_res = TSXMLHelper.createElement((Element)root.getParentNode(), "OSets");
			TSXMLHelper.createElement(addtional_res, "Res", "OType", byte2Short((byte)0xc9), "OID", res.getPuid(), "Type", res.getType(), "Idx", res.getIdx());
			
			Element t_elem[] = {root};
			
			ret = requestCommonResp(t_elem, (byte)5, null, new String[]{"C_SCHEDULER_StartStream"}, channel);
			if (ret != E_OK){
				return ret;}
			stream.mIP = t_elem[0].getAttribute("IP");
			// Port must parse as int, or NumberFormatException reaches the caller.
			stream.mPort = Integer.parseInt(t_elem[0].getAttribute("Port"));	
			stream.mToken = t_elem[0].getAttribute("Token");

		}else{
			// Pull mode addresses res directly and passes null OptIDs, so the reply's OptID is not
			// compared.
			Element cmd = TSXMLHelper.createElement(root, "Res", "Type", res.getType(), "Idx", res.getIdx(), "OptID", "C_RES_StartStream_PullMode", "Stream", roadIdx);
			Element param = TSXMLHelper.createElement(cmd, "Param");
			if (!android.text.TextUtils.isEmpty(stream.mInPrivatePassword)){
				TSXMLHelper.addAttrs(param, "Password", stream.mInPrivatePassword);
			}
			
			Element t_elem[] = {root};
			
			ret = requestCommonResp(t_elem, (byte)0xc9, res.getPuid(), null, channel);
			if (ret != E_OK)
				return ret;
			stream.mIP = t_elem[0].getAttribute("IP");
			stream.mPort = Integer.parseInt(t_elem[0].getAttribute("Port"));
			stream.mToken = t_elem[0].getAttribute("Token");
			// UDPPort is optional: a missing or invalid value leaves mUDPPort unchanged.
			try{
				stream.mUDPPort = Integer.parseInt(t_elem[0].getAttribute("UDPPort"));
			}catch (Exception e) {
				
			}
		}
		
		return ret;
	}
	/**
	 * Collects the audio decoder names offered by output audio oaidx. After the exchange,
	 * t_elem[0] is the reply's value element, and the walk restarts from its parent to find the
	 * first Attr child.
	 */
	public static int getAudioDecoders(TSChannel channel, String puid, int oaidx, List<String> decoders) throws IOException, ParserConfigurationException, SAXException, InterruptedException{
		Element attrNo = generateCommonGETRoot(channel, "F_OA_Decoder", new ResInfo(puid, "OA", oaidx));
		Element[] t_elem= {attrNo};
		int ret = requestCommonResp(t_elem, (byte)0xc9, puid, new String[]{"F_OA_Decoder"}, channel);
		if (ret == E_OK){
			Element val = t_elem[0];
			Element attr_elem = TSXMLHelper.getFirstChildElement((Element)val.getParentNode());
			while(attr_elem != null){
				val = null;
				if ("Attr".equals(attr_elem.getNodeName())){
					// Each child of the Attr element's first child contributes its text, in order.
					val = TSXMLHelper.getFirstChildElement(attr_elem);
					if (val != null){
						Element ant = TSXMLHelper.getFirstChildElement(val);
						while(ant != null){
							decoders.add(ant.getTextContent());
							ant = TSXMLHelper.getNextSibling(ant);
						}
					}
					// Only the first Attr element is read.
					break;
				}
				attr_elem = TSXMLHelper.getNextSibling(attr_elem);
			}										

		}
		return ret;
	}
	/**
	 * Reads one setting as text: the GET reply's value element supplies Value, which is also
	 * logged.
	 */
	public static int getPUConfig(TSChannel channel, String[] out, String puOpt, ResInfo res) throws ParserConfigurationException, InterruptedException, SAXException, IOException {
		Element t_elem[] = { generateCommonGETRoot(channel, puOpt,  res)};
		int ret = requestCommonResp(t_elem, (byte)0xc9, res.getPuid(), new String[]{puOpt}, channel);
		if (ret == E_OK){
			out[0] = t_elem[0].getAttribute("Value");
			Log.i("MCHelper", "value---->"+out[0]);
		}
		return ret;
	}
	/**
	 * Same as getPUConfig, but the request carries a Stream attribute that picks one stream of the
	 * resource.
	 */
	public static int getPUConfig(TSChannel channel, String[] out, String puOpt, ResInfo res, int stream) throws ParserConfigurationException, InterruptedException, SAXException, IOException {
		Element t_elem[] = { generateCommonGETStream(channel, puOpt,  res, stream)};
		int ret = requestCommonResp(t_elem, (byte)0xc9, res.getPuid(), new String[]{puOpt}, channel);
		if (ret == E_OK){
			out[0] = t_elem[0].getAttribute("Value");
			Log.i("MCHelper", "value---->"+out[0]);
		}
		return ret;
	}
	
	/**
	 * Reads a numeric setting with its range. A non-negative stream adds a Stream attribute and a
	 * negative one omits it. Value comes from the first reply element, and Max, Min and Unit from
	 * its next sibling; non-numeric values throw NumberFormatException.
	 */
	public static int getPUAttributeConfig(TSChannel channel, AttributeValue out, String puOpt, ResInfo res, int stream) throws ParserConfigurationException, InterruptedException, SAXException, IOException {
		Element t_elem[] = { stream >= 0 ? generateCommonGETStream(channel, puOpt,  res, stream) : generateCommonGETRoot(channel, puOpt,  res)};
		int ret = requestCommonResp(t_elem, (byte)0xc9, res.getPuid(), new String[]{puOpt}, channel);
		if (ret == E_OK){
			out.Value = Integer.parseInt(t_elem[0].getAttribute("Value"));
			final Element value_attr = TSXMLHelper.getNextSibling(t_elem[0]);
			out.Max = Integer.parseInt(value_attr.getAttribute("Max"));
			out.Min = Integer.parseInt(value_attr.getAttribute("Min"));
			out.Unit = value_attr.getAttribute("Unit");
		}
		return ret;
	}
	/**
	 * Reads a list setting: the text of every child of the reply's value element is appended in
	 * order, and no children leaves out as it was.
	 */
	public static int getPUListConfig(TSChannel channel, List<String> out, String puOpt, ResInfo res) throws ParserConfigurationException, InterruptedException, SAXException, IOException {
		Element t_elem[] = { generateCommonGETRoot(channel, puOpt,  res)};
		int ret = requestCommonResp(t_elem, (byte)0xc9, res.getPuid(), new String[]{puOpt}, channel);
		if (ret == E_OK){
			Element ant = TSXMLHelper.getFirstChildElement(t_elem[0]);
			if(ant != null){
				out.add(ant.getTextContent());
				ant = TSXMLHelper.getNextSibling(ant);
				while(ant != null){
					out.add(ant.getTextContent());
					ant = TSXMLHelper.getNextSibling(ant);
				}
			}
		}
		return ret;
	}
	/**
	 * Writes a list setting. Each string becomes an Addr element under Param in list order, and an
	 * empty list sends an empty Param.
	 */
	public static int setPUListConfig(TSChannel channel, List<String> in_config, String puOpt, ResInfo res) throws ParserConfigurationException, InterruptedException, SAXException, IOException {
		Element t_elem[] = { generateCommonSETRoot(channel, puOpt,  res)};
		Element parent = TSXMLHelper.createElement(t_elem[0], "Param");
		for(String config_item: in_config){
			Element t_node = TSXMLHelper.createElement(parent, "Addr");
			t_node.setTextContent(config_item);
		}
		return requestCommonResp(t_elem, (byte)0xc9, res.getPuid(), new String[]{puOpt}, channel);
	}
	/**
	 * Reads the current value and then its options. Value goes first into out, followed by the
	 * text of every it element below the first child of the next sibling, with empty texts
	 * skipped.
	 */
	public static int getPUList(TSChannel channel, List<String> out, String puOpt, ResInfo res) throws ParserConfigurationException, InterruptedException, SAXException, IOException {
		Element t_elem[] = { generateCommonGETRoot(channel, puOpt,  res)};
		int ret = requestCommonResp(t_elem, (byte)0xc9, res.getPuid(), new String[]{puOpt}, channel);
		if (ret == E_OK){
			out.add(t_elem[0].getAttribute("Value"));
			Element dlist = TSXMLHelper.getFirstChildElement(TSXMLHelper.getNextSibling(t_elem[0]));
			NodeList nodeList = dlist.getElementsByTagName("it");
			if (nodeList != null && nodeList.getLength() > 0){
				for (int i = 0; i < nodeList.getLength(); ++i){
					Element node = (Element)nodeList.item(i);
					String dv_opt = node.getTextContent();
					if (!dv_opt.equals(""))
						out.add( dv_opt );
				}
			}

		}
		return ret;
	}	
	/**
	 * Stream-selecting form of getPUList, reading the same reply layout.
	 */
	public static int getPUList(TSChannel channel, List<String> out, String puOpt, ResInfo res, int stream) throws ParserConfigurationException, InterruptedException, SAXException, IOException {
		Element t_elem[] = { generateCommonGETStream(channel, puOpt,  res, stream)};
		int ret = requestCommonResp(t_elem, (byte)0xc9, res.getPuid(), new String[]{puOpt}, channel);
		if (ret == E_OK){
			Element val = t_elem[0];
			out.add(val.getAttribute("Value"));
			val = TSXMLHelper.getNextSibling(val);
			val = TSXMLHelper.getFirstChildElement(val);
			if(val != null){
				NodeList nodeList = val.getElementsByTagName("it");
				if (nodeList != null && nodeList.getLength() > 0){
					for (int i = 0; i < nodeList.getLength(); ++i){
						Element node = (Element)nodeList.item(i);
						String dv_opt = node.getTextContent();
						if (!dv_opt.equals(""))
							out.add( dv_opt );
					}
				}
			}else{
				Element value_elem = t_elem[0];
				out.add(value_elem.getAttribute("Value"));
			}
		}
		return ret;
	}
	/**
	 * Writes an integer setting as Param Value. InterruptedException is rethrown; any other
	 * exception is printed and returns -3501.
	 */
	public static int setPUConfig(TSChannel channel, int config, String puOpt, ResInfo res) throws ParserConfigurationException, InterruptedException, SAXException, IOException {
		try{
			Element root = generateCommonSETRoot(channel, puOpt, res);
			TSXMLHelper.createElement(root, "Param", "Value", config);
			
			return requestCommonResp(new Element[]{root}, (byte)0xc9, res.getPuid(), new String[]{puOpt}, channel);
		}catch (InterruptedException e) {
			throw e;
		}catch (Exception e) {
			e.printStackTrace();
			return -3501;
		}
	}
	/**
	 * Text setting for one stream. Here every exception, an interrupt included, is printed and
	 * returned as -3501.
	 */
	public static int setPUConfig(TSChannel channel, String config, String puOpt, ResInfo res, int stream) throws ParserConfigurationException, InterruptedException, SAXException, IOException {
		try{
			Element root = generateCommonSETStream(channel, puOpt, res, stream);
			Element param = TSXMLHelper.createElement(root, "Param", "Value", config);
			
			return requestCommonResp(new Element[]{root}, (byte)0xc9, res.getPuid(), new String[]{puOpt}, channel);
		}catch (Exception e){
			e.printStackTrace();
			return -3501;
		}
	}
	/**
	 * Text setting without a stream, with the same -3501 handling as the stream form.
	 */
	public static int setPUConfig(TSChannel channel, String config, String puOpt, ResInfo res) throws ParserConfigurationException, InterruptedException, SAXException, IOException {
		try{
			Element root = generateCommonSETRoot(channel, puOpt, res);
			Element param = TSXMLHelper.createElement(root, "Param", "Value", config);
			
			return requestCommonResp(new Element[]{root}, (byte)0xc9, res.getPuid(), new String[]{puOpt}, channel);
		}catch (Exception e){
			e.printStackTrace();
			return -3501;
		}
	}
	
	
	/**
	 * Sends C_SCHEDULER_StartTranscodeStream for an H264 stream of res at one of four presets,
	 * names res in OSets, and fills stream from the reply.
	 */
	public static int startTranscodeStream(TSChannel channel, ResInfo res, StreamInfo stream, int quality/*0,1,2,3*/) throws IOException, ParserConfigurationException, SAXException, InterruptedException{
		Element root = generateCommonRoot("C", channel.getPriority(), channel.getEPID());
		Element cmd = TSXMLHelper.createElement(root, "Res", "Type", "ST", "Idx", 0, "OptID", "C_SCHEDULER_StartTranscodeStream");
		String size;
		int rate;
		int fps;
		String level;
		// Presets: 0 gives 704*576 at bit rate 1000, 1 gives 640*480 at 500, 2 gives 320*240 at
		// 200 and 3 gives 176*144 at 200. The frame rate is 25 on API 16 and up and 10 below. For
		// example, quality 2 on API 18 sends V_Resolution "320*240", V_BitRate 200 and V_FrameRate
		// 25.
		switch (quality) {
			case 0:
				size = String.format("%d*%d", 704, 576);
				fps = (android.os.Build.VERSION.SDK_INT >= 16) ? 25 : 10;
				rate = 1000;
				break;
			case 1:
				size = String.format("%d*%d", 640, 480);
				fps = (android.os.Build.VERSION.SDK_INT >= 16) ? 25 : 10;
				rate = 500;
				break;
			case 2:
				size = String.format("%d*%d", 320, 240);
				fps = (android.os.Build.VERSION.SDK_INT >= 16) ? 25 : 10;
				rate = 200;
				break;
			case 3:
				size = String.format("%d*%d", 176, 144);
				fps = (android.os.Build.VERSION.SDK_INT >= 16) ? 25 : 10;
				rate = 200;
				break;
			default:
				// An unknown quality returns 3002 before anything is sent.
				return 3002;
		}
		// The profile follows the same API test: high on 16 and up, baseline below.
		level = (android.os.Build.VERSION.SDK_INT >= 16) ? "high" : "baseline";
			
		Element param = TSXMLHelper.createElement(cmd, "Param", "V_ProducerID", 1, "V_Alg", "H264", "V_Resolution", size, "V_BitRate", rate, "V_FrameRate", fps, "V_Profile", level);
		if (!android.text.TextUtils.isEmpty(stream.mInPrivatePassword)){
			TSXMLHelper.addAttrs(param, "Password", stream.mInPrivatePassword);
		}

		Element addtional_res = TSXMLHelper.createElement((Element)root.getParentNode(), "OSets");
		TSXMLHelper.createElement(addtional_res, "Res", "OType", byte2Short((byte)0xc9), "OID", res.getPuid(), "Type", res.getType(), "Idx", res.getIdx());

		Element t_elem[] = {root};

		// Null OptIDs mean the reply's OptID is not checked.
		int ret = requestCommonResp(t_elem, (byte)5, null, null, channel);
		if (ret != E_OK){
			return ret;
		}
		stream.mIP = t_elem[0].getAttribute("IP");
		stream.mPort = Integer.parseInt(t_elem[0].getAttribute("Port"));
		stream.mToken = t_elem[0].getAttribute("Token");
		// UDPPort is optional and is left unchanged when it is missing or invalid.
		try{
			stream.mUDPPort = Integer.parseInt(t_elem[0].getAttribute("UDPPort"));
		}catch (Exception e) {}
				
		return ret;
	}
	/**
	 * Starts a call to res. When channel.isPlatform() is false, or in pull mode, the request goes
	 * straight to res as 0xc9. Otherwise it goes as message type 5 with no target PUID and res
	 * named in OSets.
	 */
	public static int startCall(TSChannel channel, ResInfo res, StreamInfo stream, boolean bPullMode) throws ParserConfigurationException, InterruptedException, SAXException, IOException {
		Element root;
		Element[] t_elem;
		String puid;
		byte msgType;
		if (!channel.isPlatform() || bPullMode){
			root = generateCommonCTLRoot(channel, "C_OA_StartCall_PullMode", res);
			if (!TextUtils.isEmpty(stream.mInPrivatePassword)){
				TSXMLHelper.addAttrs(root, "Password", stream.mInPrivatePassword);
			}
			msgType = (byte)0xc9;
			puid = res.getPuid();
			t_elem = new Element[]{root};
		}else{

			// The CTL root must name ST here, so the type is swapped to ST for building and
			// restored right away; OSets then gets the real type.
			String oidx = res.mResType;
			res.mResType = "ST";
			root = generateCommonCTLRoot(channel, "C_SCHEDULER_StartCall", res);
			if (!TextUtils.isEmpty(stream.mInPrivatePassword)){
				TSXMLHelper.addAttrs(root, "Password", stream.mInPrivatePassword);
			}
			res.mResType = oidx;
			Element addtional_res = TSXMLHelper.createElement(root.getOwnerDocument().getDocumentElement(), "OSets");
			TSXMLHelper.createElement(addtional_res, "Res", "OType", byte2Short((byte)0xc9), "OID", res.getPuid(), "Type", res.getType(), "Idx", res.getIdx());
			
			t_elem = new Element[]{root};
			msgType = (byte)5;
			puid = null;
		}
		int ret = requestCommonResp(t_elem, msgType, puid, null, channel);	
		// A non-E_OK result leaves stream unchanged.
		if(ret == E_OK){
			stream.mIP = t_elem[0].getAttribute("IP");
			stream.mPort = Integer.parseInt(t_elem[0].getAttribute("Port"));
			stream.mToken = t_elem[0].getAttribute("Token");
		}
		return ret;
	}
	/**
	 * Same routing and reply handling as startCall, with the talk OptIDs.
	 */
	public static int startTalk(TSChannel channel, ResInfo res, StreamInfo stream, boolean bPullMode) throws ParserConfigurationException, InterruptedException, SAXException, IOException {
		Element root;
		Element[] t_elem;
		String puid;
		byte msgType;
		if (!channel.isPlatform() || bPullMode){
			root = generateCommonCTLRoot(channel, "C_OA_StartTalk_PullMode", res);
			if (!TextUtils.isEmpty(stream.mInPrivatePassword)){
				TSXMLHelper.addAttrs(root, "Password", stream.mInPrivatePassword);
			}
			msgType = (byte)0xc9;
			puid = res.getPuid();
			t_elem = new Element[]{root};
		}else{

			String oidx = res.mResType;
			res.mResType = "ST";
			root = generateCommonCTLRoot(channel, "C_SCHEDULER_StartTalk", res);
			if (!TextUtils.isEmpty(stream.mInPrivatePassword)){
				TSXMLHelper.addAttrs(root, "Password", stream.mInPrivatePassword);
			}
			res.mResType = oidx;
			Element addtional_res = TSXMLHelper.createElement(root.getOwnerDocument().getDocumentElement(), "OSets");
			TSXMLHelper.createElement(addtional_res, "Res", "OType", byte2Short((byte)0xc9), "OID", res.getPuid(), "Type", res.getType(), "Idx", res.getIdx());
			
			t_elem = new Element[]{root};
			msgType = (byte)5;
			puid = null;
		}
		int ret = requestCommonResp(t_elem, msgType, puid, null, channel);	
		if(ret == E_OK){
			stream.mIP = t_elem[0].getAttribute("IP");
			stream.mPort = Integer.parseInt(t_elem[0].getAttribute("Port"));
			stream.mToken = t_elem[0].getAttribute("Token");
		}
		return ret;
	}
	/**
	 * Pull mode is off by default, and voidFile turns it on for non-platform channels.
	 */
	public static int voidFile(TSChannel channel, StoredFileInfo f, StreamInfo stream) throws ParserConfigurationException, InterruptedException, SAXException, IOException {
		return voidFile(channel, f, stream, false);
	}
	/**
	 * Requests playback of a stored file. Cloud files go as message type 14 to the source PUID.
	 * Other files go to the destination PUID as 0xc9 in pull mode and as 5 in push mode. bTime
	 * chooses playback by time range or by file name.
	 */
	public static int voidFile(TSChannel channel, StoredFileInfo f, StreamInfo stream, boolean bPullMode) throws ParserConfigurationException, InterruptedException, SAXException, IOException {
		Element root;
		
		// A non-platform channel always uses pull mode.
		if (!channel.isPlatform())
			bPullMode = true;
		
		// Cloud playback sends stream's IP, Port and Token in the request instead of reading them
		// back.
		if (f.mInCloud){
			if (f.bTime){
				root = generateCommonCTLRoot(channel, "C_CSS_VODTime", new ResInfo(f.mSrcPuid, "ST", f.mSrcResIdx));
				Element addtional_res = TSXMLHelper.createElement(root.getOwnerDocument().getDocumentElement(), "OSets");
				// Begin adds the offset to the file's start: a file beginning at 1000 with offset
				// 30 plays from 1030 to its End.
				TSXMLHelper.addAttrs(root, "Begin", f.mBeginUTCSecond + f.mOffset, "End", f.mEndUTCSecond, "IP", stream.mIP, "Port", stream.mPort, "Token", stream.mToken);
				Element domainRoad = TSXMLHelper.createElement(addtional_res, "Res", "OType", byte2Short((byte)0xc9), "OID", f.mSrcPuid,"Type", "IV", "Idx", f.mSrcResIdx);
			}else{
				root = generateCommonCTLRoot(channel, "C_CSS_VODFile", new ResInfo(null, "ST", 0));
				// Pathname joins path and name without adding a separator, so "/rec/" and "a.mp4"
				// give "/rec/a.mp4".
				TSXMLHelper.addAttrs(root, "ID", f.mID, "Pathname", String.format("%s%s", f.mPath, f.mName), "Speed", 0, "Direction", 1, 
					"Start", f.mOffset, "Duration", 0, "IP", stream.mIP, "Port", stream.mPort, "Token", stream.mToken);
			}
		}else if (bPullMode){
			// Pull mode addresses the SG resource 0 of the storage unit, with Type "0" and
			// Direction 1 fixed.
			if (f.bTime){
				root = generateCommonCTLRoot(channel, "C_SG_VODByTime_PullMode", new ResInfo(null, "SG", 0));
				TSXMLHelper.addAttrs(root, 
					"Idx", f.mSrcResIdx, 
					"Type", "0", 
					"Begin", f.mBeginUTCSecond + f.mOffset, 
					"End", f.mEndUTCSecond, 
					"Direction", 1);
				if (!TextUtils.isEmpty(stream.mInPrivatePassword)){
					TSXMLHelper.addAttrs(root, "Password", stream.mInPrivatePassword);
				}
			}
			else{
				root = generateCommonCTLRoot(channel, "C_SG_VODFile_PullMode", new ResInfo(null, "SG", 0));
				TSXMLHelper.addAttrs(root, "Name", f.mPath + f.mName, "Direction", 1, 
					"StartTime", f.mOffset
					);
				if (!TextUtils.isEmpty(stream.mInPrivatePassword)){
					TSXMLHelper.addAttrs(root, "Password", stream.mInPrivatePassword);
				}
			}
		}else{
			// Push mode sends C_SCHEDULER_OpenChannel, with the storage command inside an OSets
			// Res. root becomes that Res's Param, so the attributes below land there.
			if (f.bTime){
				Document doc = generateCommonCTLRoot(channel, "C_SCHEDULER_OpenChannel", new ResInfo(null, "ST", 0)).getOwnerDocument();
				Element cmd = doc.getDocumentElement();
				Element addtional_res = TSXMLHelper.createElement(cmd, "OSets");
				Element osetCmd = TSXMLHelper.createElement(addtional_res, "Res", "OType", byte2Short((byte)0xc9), "OID", f.mDstPuid, "Type", "SG", "Idx", 0, "OptID", "C_SG_VODByTime_PushMode");
				root = TSXMLHelper.createElement(osetCmd, "Param");
				TSXMLHelper.addAttrs(root, 
					"Idx", f.mSrcResIdx, 
					"Type", "0", 
					"Begin", f.mBeginUTCSecond + f.mOffset, 
					"End", f.mEndUTCSecond, 
					"Direction", 1);
				if (!TextUtils.isEmpty(stream.mInPrivatePassword)){
					TSXMLHelper.addAttrs(root, "Password", stream.mInPrivatePassword);
				}
			}else{
				Document doc = generateCommonCTLRoot(channel, "C_SCHEDULER_OpenChannel", new ResInfo(null, "ST", 0)).getOwnerDocument();
				Element cmd = doc.getDocumentElement();
				Element addtional_res = TSXMLHelper.createElement(cmd, "OSets");
				Element osetCmd = TSXMLHelper.createElement(addtional_res, "Res", "OType", byte2Short((byte)0xc9), "OID", f.mDstPuid, "Type", "SG", "Idx", 0, "OptID", "C_SG_VODFile_PushMode");
				root = TSXMLHelper.createElement(osetCmd, "Param");
				
				TSXMLHelper.addAttrs(root, "Name", f.mPath + f.mName, "Direction", 1, 
					"StartTime", f.mOffset
					);
				if (!TextUtils.isEmpty(stream.mInPrivatePassword)){
					TSXMLHelper.addAttrs(root, "Password", stream.mInPrivatePassword);
				}
			}
		}
		Element t_elem[] = {root};
		// Message type: 14 for cloud files, otherwise 0xc9 in pull mode and 5 in push mode.
		byte msgType = !f.mInCloud ? (bPullMode ? (byte)0xc9 : (byte)5):(byte)14;
		// The array holding null makes parseCommonResponse accept any reply OptID and store it.
		int ret = requestCommonResp(t_elem, msgType, f.mInCloud?f.mSrcPuid:f.mDstPuid, new String[]{null}, channel);
		if (ret == E_OK){
			if (!f.mInCloud){
				stream.mIP = t_elem[0].getAttribute("IP");
				stream.mPort = Integer.parseInt(t_elem[0].getAttribute("Port"));
				stream.mToken = t_elem[0].getAttribute("Token");
			}
			else{
				// A cloud file keeps its existing ID and takes the reply's ID only when its own is
				// empty.
				if (TextUtils.isEmpty(f.mID))
					f.mID = t_elem[0].getAttribute("ID");
			}
		}
		return ret;
				
	}
	/**
	 * Pull-mode download request from the destination unit, or from the source unit for cloud
	 * files, with Offset 0 and Length "-1". IP, Port and Token are read back into stream.
	 */
	public static int downLoadFilePullMode(TSChannel channel, StoredFileInfo f, StreamInfo stream) throws ParserConfigurationException, InterruptedException, SAXException, IOException {
		Element root = generateCommonCTLRoot(channel, "C_SG_DownLoadFile_PullMode", new ResInfo(null, "SG", 0));
		TSXMLHelper.addAttrs(root, "Name", f.mPath+f.mName, "Offset", 0, "Length", "-1");
		if (!TextUtils.isEmpty(stream.mInPrivatePassword)){
			TSXMLHelper.addAttrs(root, "Password", stream.mInPrivatePassword);
		}
		Element t_elem[] = {root};
		int ret = requestCommonResp(t_elem, (byte)0xc9, f.mInCloud?f.mSrcPuid:f.mDstPuid, new String[]{null}, channel);
		if (ret == E_OK){
				stream.mIP = t_elem[0].getAttribute("IP");
				stream.mPort = Integer.parseInt(t_elem[0].getAttribute("Port"));
				stream.mToken = t_elem[0].getAttribute("Token");
		}
		return ret;
				
	}
	/**
	 * Sends a playback control OptID with the session ID in Param and waits for no reply.
	 */
	public static int setPlayCMD(TSChannel channel, String sessionID, String action, ResInfo resInfo) throws ParserConfigurationException, InterruptedException, SAXException, IOException {
		Element root = generateCommonCTLRoot(channel, action, resInfo);
		Element renew = TSXMLHelper.createElement(root, "Param",  "ID", sessionID);
		return requestNoResp(root, (byte)0xc9, resInfo.getPuid(), channel);
	}
	
	
	/**
	 * Sends C_SCHEDULER_RequestTokenPair as message type 5 and fills out with IP, Port, UDPPort,
	 * Token1 and Token2. UDPPort becomes 0 when it is missing or invalid, while a bad Port throws.
	 */
	public static int requestTokenPair(TSChannel channel, Bundle out) throws ParserConfigurationException, InterruptedException, SAXException, IOException{
		Element t_elem[] = {
			generateCommonCTLRoot(channel, "C_SCHEDULER_RequestTokenPair", new ResInfo("", "ST", 0))
		};
		byte msgType = (byte)5;
		int ret = requestCommonResp(t_elem, msgType, null, new String[]{"C_SCHEDULER_RequestTokenPair"}, channel);
		if (ret == E_OK){
			out.putString("IP", t_elem[0].getAttribute("IP"));
			out.putInt("Port", Integer.parseInt(t_elem[0].getAttribute("Port")));
			try{
				out.putInt("UDPPort", Integer.parseInt(t_elem[0].getAttribute("UDPPort")));
			}catch (Exception e) {
				out.putInt("UDPPort", 0);
			}
			out.putString("Token1", t_elem[0].getAttribute("Token1"));
			out.putString("Token2", t_elem[0].getAttribute("Token2"));
		}
		return ret;
	}
	
	/**
	 * Fetches the latest position of every unit in puids with one request, one OSets GPS entry per
	 * unit, sent as message type 33. Matching entries are updated in place and moved to the end of
	 * the list in reply order.
	 */
	public static int queryLastGPSData(TSChannel channel, ArrayList<GPSDataInfo> puids) throws ParserConfigurationException, InterruptedException, SAXException, IOException{
		Element root = generateCommonCTLRoot(channel, "C_GS_QueryLastGPSData", new ResInfo(null, "ST", 0));
		Document doc = root.getOwnerDocument();
		Element parent = doc.getDocumentElement();
		parent = TSXMLHelper.createElement(parent, "OSets");
		for (GPSDataInfo s : puids)
			TSXMLHelper.createElement(parent, "Res", "OType", byte2Short((byte)0xc9), "OID", s.mPuid, "Type", "GPS", "Idx", 0);
		Element t_elem[] = {root};
		byte msgType = (byte)33;
		int ret = requestCommonResp(t_elem, msgType, null, new String[]{"C_GS_QueryLastGPSData"}, channel);
		if (ret == E_OK){
			Element res_element = TSXMLHelper.getFirstChildElement(t_elem[0]);
			ArrayList<GPSDataInfo> newpuids = new ArrayList<GPSDataInfo>();
			while (res_element != null){
				GPSDataInfo info = initGpsDataInfo(res_element, puids);
				if (info != null){
					puids.remove(info);
					newpuids.add(info);
				}
				res_element = TSXMLHelper.getNextSibling(res_element);
			}
			// Example: with puids [A, B, C] and replies for B and then A, the list ends as [C, B,
			// A], with unmatched entries first.
			puids.addAll(newpuids);
		}
		return ret;
	}
	
	/**
	 * Sends a caller-chosen OptID for unit pu as message type 12, with pu's ST resource named in
	 * OSets; only the result code is returned.
	 */
	public static int sendlineSMS(TSChannel channel, PeerUnit pu,String optID) throws ParserConfigurationException, InterruptedException, SAXException, IOException{
		Element root = generateCommonCTLRoot(channel, optID, new ResInfo(null, "ST", 0));
		Document doc = root.getOwnerDocument();
		Element parent = doc.getDocumentElement();
		parent = TSXMLHelper.createElement(parent, "OSets");
		TSXMLHelper.createElement(parent, "Res", "OType", byte2Short((byte)0xc9), "OID", pu.mPuid, "Type", "ST", "Idx", 0);
		Element t_elem[] = {root};
		byte msgType = (byte)12;
		int ret = requestCommonResp(t_elem, msgType, null, new String[]{optID}, channel);

		return ret;
	
	}

	@TargetApi(Build.VERSION_CODES.FROYO)
	public static int requestThumbnail(TSChannel channel, ResInfo resInfo, ByteBuffer[] jpg_buffer) throws ParserConfigurationException, InterruptedException, SAXException, IOException{
		Element t_elem[] = {
			generateCommonCTLRoot(channel, "C_IV_GetThumbnail", resInfo)
		};
		byte msgType = (byte)0xc9;
		int ret = requestCommonResp(t_elem, msgType, resInfo.mPuid, null, channel);
		if (ret == E_OK){
			try{
				String base64_img = t_elem[0].getAttribute("Data");				
				byte[] jpg_buf = Base64.decode(base64_img, Base64.DEFAULT);
				jpg_buffer[0] = ByteBuffer.wrap(jpg_buf);
			}catch(Exception e){
				ret = E_RESPONSE;
			}
		}
		
		
		return ret;
	}
	
	/**
	 * Finds the first entry whose mPuid equals the reply's PUID and fills it from the reply's
	 * first child; entries need a non-null mPuid. A value that does not parse throws, and null
	 * means no entry matched.
	 */
	private static GPSDataInfo initGpsDataInfo(Element res_element, ArrayList<GPSDataInfo> puids){
		String puid = res_element.getAttribute("PUID");
		res_element = TSXMLHelper.getFirstChildElement(res_element);
		for (GPSDataInfo pu: puids){
			if (pu.mPuid.equals(puid)){
				pu.mLng = Double.parseDouble(res_element.getAttribute("Longitude"));
				pu.mLat = Double.parseDouble(res_element.getAttribute("Latitude"));
				pu.mBearing = Float.parseFloat(res_element.getAttribute("Bearing"));
				pu.mSpeed = Float.parseFloat(res_element.getAttribute("Speed"));
				pu.mAlt = Integer.parseInt(res_element.getAttribute("Altitude"));
				pu.mState = Integer.parseInt(res_element.getAttribute("State"));
				pu.mMaxSpeed = Integer.parseInt(res_element.getAttribute("MaxSpeed"));
				pu.mMinSpeed = Integer.parseInt(res_element.getAttribute("MinSpeed"));
				pu.mUTC = Long.parseLong(res_element.getAttribute("UTC"));
				return pu;
			}
		}
		return null;
	}
	
	/**
	 * Asks whether an extension application is supported; the first child's text is parsed into
	 * out[0], which throws if the text is not numeric.
	 */
	public static int isSuppExApp(TSChannel channel, String exAppName, int[] out)throws ParserConfigurationException, InterruptedException, SAXException, IOException {
		Element root;
		root = generateCustomRoot("C", "C_CAS_QueryIsSuppExApp");
		TSXMLHelper.createText(TSXMLHelper.createElement(root, "ExAppName"), exAppName);
		
		Element t_elem[] = {root};
		int ret = requestCustomResp(t_elem, "C_CAS_QueryIsSuppExApp", channel);
		if (ret == E_OK){
			String buf = getNodeVal(TSXMLHelper.getFirstChildElement(t_elem[0]));
			out[0] = Integer.parseInt(buf);
		}
		return ret;
	}

	/**
	 * Loads the unit's name, description and resources from F_ST_ResDescSets, sent without a
	 * target PUID. The first reply child supplies Name and Desc, and its children become resources
	 * through element2puRes, with unknown types skipped, stored under pu's lock.
	 */
	public static int initPURes(PeerUnit pu, TSChannel channel) throws ParserConfigurationException, InterruptedException, SAXException, IOException{
		Element t_elem[] ={
			generateCommonGETRoot(channel, "F_ST_ResDescSets", new ResInfo(null, "ST", 0))
		};
		int ret =requestCommonResp(t_elem, (byte)0xc9, null, null, channel);
		if (ret==E_OK){
			Element first_res = TSXMLHelper.getFirstChildElement(t_elem[0]);
			pu.mName = first_res.getAttribute("Name");
			pu.mDesc = first_res.getAttribute("Desc");
			
			first_res = TSXMLHelper.getFirstChildElement(first_res);
			
			synchronized (pu) {
				while (first_res != null){
					PeerUnitRes f = element2puRes(first_res, pu.getPuid(), pu.mOnline);
					if (f != null){
						pu.mID2Children.put(f.id(), f);
						f.mParent = pu;
					}
					first_res = TSXMLHelper.getNextSibling(first_res);
				}
			}
		}
		return ret;
	}
	
	/**
	 * Updates a resource's name and description and, in the same request, sets the IV 0 text
	 * overlay to the name. addiElem is passed only to reach the document, and the reply must carry
	 * OptID F_RES_Desc.
	 */
	public static int setRES_Desc(TSChannel channel, ResInfo resInfo, ResDesc desc) throws ParserConfigurationException, InterruptedException, SAXException, IOException{
		Element t_elem[] ={
			generateCommonSETRoot(channel, "F_RES_Desc", resInfo)
		};
		Element d = TSXMLHelper.createElement(t_elem[0], "Param");
		TSXMLHelper.createElement(d, "Res", "Name", desc.mName, "Desc", desc.mDesc, "Enable", 1, "Usable", 1);
		
		Element addiElem = TSXMLHelper.createSiblingElement(t_elem[0], "Res", "Type", "IV", "Idx", 0, "OptID", "F_IV_TextAdd");
		Element param = TSXMLHelper.createElement(addiElem, "Param", "Value", desc.mName);
		
		return requestCommonResp(new Element[]{addiElem}, (byte)0xc9, resInfo.getPuid(), new String[] {"F_RES_Desc"}, channel);
	}
	
	
	/**
	 * Reads a resource's name and description from the first child of the reply's value element.
	 */
	public static int getRESDesc(TSChannel channel, ResInfo resInfo, ResDesc out_desc) throws ParserConfigurationException, InterruptedException, SAXException, IOException{
		Element t_elem[] ={
			generateCommonGETRoot(channel, "F_ST_ResDescSets", resInfo)
		};
		int ret = requestCommonResp(t_elem, (byte)0xc9, resInfo.getPuid(), new String[] { "F_ST_ResDescSets" }, channel);
		// Logs whatever t_elem[0] holds: the reply element on success and the request element
		// otherwise.
		Log.i("F_ST_ResDescSets", TSXMLHelper.node2string(t_elem[0]));
		if (ret == E_OK){
			Element res = TSXMLHelper.getFirstChildElement(t_elem[0]);
			out_desc.mName = res.getAttribute("Name");
			out_desc.mDesc = res.getAttribute("Desc");
		}
		return ret;
	}
	
	
	/**
	 * Places a text overlay in two sends without waiting for replies. The first creates the
	 * overlay at the given position; the text update is sent only when that first send returned
	 * E_OK.
	 */
	public static int customAddText(TSChannel channel, String puid, int res_idx, String ID, String posX, String posY, String offset_pos, String textAdd, int player_idx){
			try{
				Element root = generateCommonRoot("C", channel.getPriority(), channel.getEPID());
				Element cmd = TSXMLHelper.createElement(root, "Res", "Type", "IV", "Idx", res_idx, "OptID", "C_IV_CustomAdd_Create", "Stream", player_idx);
				TSXMLHelper.createElement(cmd, "Param", "AddID", ID, "AlignRegion", offset_pos, "XPos", posX, "YPos", posY);
				int ret = requestNoResp(root, (byte)0xc9, puid, channel);
				if (ret == E_OK){
					Element root1 = generateCommonRoot("C", channel.getPriority(), channel.getEPID());
					Element cmd1 = TSXMLHelper.createElement(root1, "Res", "Type", "IV", "Idx", res_idx, "OptID", "C_IV_CustomAdd_Update", "Stream", player_idx);
					TSXMLHelper.createElement(cmd1, "Param", "AddID", ID, "TextAdd", textAdd);
					ret = requestNoResp(root1, (byte)0xc9, puid, channel);
				}
				return ret;				
			}catch (IOException e) {
				e.printStackTrace();
				return E_RESPONSE;
			} catch (SAXException e) {
				e.printStackTrace();
				return E_RESPONSE;
			} catch (ParserConfigurationException e) {
				e.printStackTrace();
				return E_RESPONSE;
			}
		
	}
	/**
	 * Removes the overlay identified by ID from res_idx; errors in building or sending become
	 * E_RESPONSE.
	 */
	public static int destroyAddText(TSChannel channel, String puid, int res_idx, String ID, int player_idx){
		try{
			Element root = generateCommonRoot("C", channel.getPriority(), channel.getEPID());
			Element cmd = TSXMLHelper.createElement(root, "Res", "Type", "IV", "Idx", res_idx, "OptID", "C_IV_CustomAdd_Destroy");
			TSXMLHelper.createElement(cmd, "Param", "AddID", ID, "Stream", player_idx);
			return requestNoResp(root, (byte)0xc9, puid, channel);
		}catch (IOException e) {
			e.printStackTrace();
			return E_RESPONSE;
		} catch (SAXException e) {
			e.printStackTrace();
			return E_RESPONSE;
		} catch (ParserConfigurationException e) {
			e.printStackTrace();
			return E_RESPONSE;
		}
	}

	/**
	 * Starts manual recording of input video res_idx on the storage unit, with Duration 0.
	 */
	public static int SGStartRecord(TSChannel channel, String sg_puid, int res_idx){
		try{
			Element root = generateCommonRoot("C", channel.getPriority(), channel.getEPID());
			Element cmd = TSXMLHelper.createElement(root, "Res", "Type", "SG", "Idx", res_idx, "OptID", "C_SG_StartRecord");
			TSXMLHelper.createElement(cmd, "Param", "IVIdx", res_idx, "Duration", 0, "Reason", "Manual");
			return requestNoResp(root, (byte)0xc9, sg_puid, channel);
		}catch (IOException e) {
			e.printStackTrace();
			return E_RESPONSE;
		} catch (SAXException e) {
			e.printStackTrace();
			return E_RESPONSE;
		} catch (ParserConfigurationException e) {
			e.printStackTrace();
			return E_RESPONSE;
		}
	}
	/**
	 * Stops recording of input video res_idx; no reply is awaited.
	 */
	public static int SGStopRecord(TSChannel channel, String sg_puid, int res_idx){
		try{
			Element root = generateCommonRoot("C", channel.getPriority(), channel.getEPID());
			Element cmd = TSXMLHelper.createElement(root, "Res", "Type", "SG", "Idx", res_idx, "OptID", "C_SG_StopRecord");
			TSXMLHelper.createElement(cmd, "Param", "IVIdx", res_idx);
			return requestNoResp(root, (byte)0xc9, sg_puid, channel);
		}catch (IOException e) {
			e.printStackTrace();
			return E_RESPONSE;
		} catch (SAXException e) {
			e.printStackTrace();
			return E_RESPONSE;
		} catch (ParserConfigurationException e) {
			e.printStackTrace();
			return E_RESPONSE;
		}
	}
	/**
	 * Takes one manual snapshot: Num 1 and Interval 0.
	 */
	public static int SGStartSnapshot(TSChannel channel, String sg_puid, int res_idx){
		try{
			Element root = generateCommonRoot("C", channel.getPriority(), channel.getEPID());
			Element cmd = TSXMLHelper.createElement(root, "Res", "Type", "SG", "Idx", res_idx, "OptID", "C_SG_StartSnapshot");
			TSXMLHelper.createElement(cmd, "Param", "IVIdx", res_idx, "Num", 1, "Interval", 0, "Reason", "Manual");
			return requestNoResp(root, (byte)0xc9, sg_puid, channel);
		}catch (IOException e) {
			e.printStackTrace();
			return E_RESPONSE;
		} catch (SAXException e) {
			e.printStackTrace();
			return E_RESPONSE;
		} catch (ParserConfigurationException e) {
			e.printStackTrace();
			return E_RESPONSE;
		}
	}
	
	/**
	 * The command targets ST resource 0 and carries the input index only inside Param, as STStopIA
	 * does.
	 */
	public static int STStartIA(TSChannel channel, String sg_puid, int idx){
		try{
			Element root = generateCommonRoot("C", channel.getPriority(), channel.getEPID());
			Element cmd = TSXMLHelper.createElement(root, "Res", "Type", "ST", "Idx", 0, "OptID", "C_ST_StartIA");
			TSXMLHelper.createElement(cmd, "Param", "IVIdx", idx);
			return requestNoResp(root, (byte)0xc9, sg_puid, channel);
		}catch (IOException e) {
			e.printStackTrace();
			return E_RESPONSE;
		} catch (SAXException e) {
			e.printStackTrace();
			return E_RESPONSE;
		} catch (ParserConfigurationException e) {
			e.printStackTrace();
			return E_RESPONSE;
		}
	}
	
	public static int STStopIA(TSChannel channel, String sg_puid, int idx){
		try{
			Element root = generateCommonRoot("C", channel.getPriority(), channel.getEPID());
			Element cmd = TSXMLHelper.createElement(root, "Res", "Type", "ST", "Idx", 0, "OptID", "C_ST_StopIA");
			TSXMLHelper.createElement(cmd, "Param", "IVIdx", idx);
			return requestNoResp(root, (byte)0xc9, sg_puid, channel);
		}catch (IOException e) {
			e.printStackTrace();
			return E_RESPONSE;
		} catch (SAXException e) {
			e.printStackTrace();
			return E_RESPONSE;
		} catch (ParserConfigurationException e) {
			e.printStackTrace();
			return E_RESPONSE;
		}
	}	
	
	/**
	 * Sends the tip sound file name and the loop value unchanged; failures become E_RESPONSE.
	 */
	public static int PlayTipSound(TSChannel channel, String sg_puid, String name, int loop){
		try{
			Element root = generateCommonRoot("C", channel.getPriority(), channel.getEPID());
			Element cmd = TSXMLHelper.createElement(root, "Res", "Type", "ST", "Idx", 0, "OptID", "C_ST_PlayTipSound");
			TSXMLHelper.createElement(cmd, "Param", "FullName", name, "Loop", loop);
			return requestNoResp(root, (byte)0xc9, sg_puid, channel);
		}catch (IOException e) {
			e.printStackTrace();
			return E_RESPONSE;
		} catch (SAXException e) {
			e.printStackTrace();
			return E_RESPONSE;
		} catch (ParserConfigurationException e) {
			e.printStackTrace();
			return E_RESPONSE;
		}			
		
	}
	public static int StopTipSound(TSChannel channel, String sg_puid){
		try{
			Element root = generateCommonRoot("C", channel.getPriority(), channel.getEPID());
			Element cmd = TSXMLHelper.createElement(root, "Res", "Type", "ST", "Idx", 0, "OptID", "C_ST_StopTipSound");
			return requestNoResp(root, (byte)0xc9, sg_puid, channel);
		}catch (IOException e) {
			e.printStackTrace();
			return E_RESPONSE;
		} catch (SAXException e) {
			e.printStackTrace();
			return E_RESPONSE;
		} catch (ParserConfigurationException e) {
			e.printStackTrace();
			return E_RESPONSE;
		}			
		
	}	
	
	/**
	 * Reads F_ST_PUID without a target PUID and stores the reply's Value in pu.mPuid.
	 */
	public static int initPUID(PeerUnit pu, MC channel) throws ParserConfigurationException, InterruptedException, SAXException, IOException{
		Element t_elem[] ={
			generateCommonGETRoot(channel, "F_ST_PUID", new ResInfo("", "ST", 0))
		};
		int ret =requestCommonResp(t_elem, (byte)0xc9, null, null, channel);
		if (ret==E_OK){
			pu.mPuid = t_elem[0].getAttribute("Value");
		}
		return ret;
	}
	
	/**
	 * Core exchange. It serializes the whole owning document of t_elem[0], so any element of the
	 * tree may be passed, sends it, and on E_OK replaces t_elem[0] with the reply's value element.
	 * null optIDs skips the OptID check, {null} accepts and records the reply's OptID, and any
	 * other value must match.
	 */
	public static int requestCommonResp(Element[] t_elem, byte msgType, String puid, String[] optIDs, TSChannel channel) throws InterruptedException, ParserConfigurationException, SAXException, IOException{
		String resp[] = {TSXMLHelper.node2string(t_elem[0].getOwnerDocument())};
		int ret = channel.requestWithResponse(msgType, puid, resp);
		if (ret == E_OK){
			ret = parseCommonResponse(resp[0], optIDs, t_elem);
		}
		else
			com.melraro.log.Log.w(MCHelper.class.getSimpleName(), "RESPONSE ERROR:"+ret);
		return ret;
	}
	/**
	 * Raw pass-through: resp carries the request text in and is read as the reply afterwards.
	 */
	public static int requestRawResp(String[] resp, byte msgType, String puid, TSChannel channel) throws IOException, InterruptedException{
		return channel.requestWithResponse(msgType, puid, resp);
	}
	
	/**
	 * Raw send of an already serialized request, with no reply expected.
	 */
	public static int requestRawMsgNoResp(String req, byte msgType, String puid, TSChannel channel) throws IOException, InterruptedException{
		return channel.sendRequestNoResponse(msgType, puid, req);
	}
	
	/**
	 * Extracts the error code of a reply: the SPError of M's first child and, when that is 0, the
	 * Error of the next level. A non-M root or an unparsable value gives -1, and a nonzero result
	 * has the raw reply logged.
	 */
	public static int parseRespError(String resp){
		int res = 0;
		try {
			Element tElemRoot = TSXMLHelper.parseXML(resp);
			if("M".equals(tElemRoot.getTagName())){
				Element node = tElemRoot;
				
				node = TSXMLHelper.getFirstChildElement(node);
				res = Integer.parseInt(node.getAttribute("SPError"));
				if (res == 0){
					node = TSXMLHelper.getFirstChildElement(node);
					String err = node.getAttribute("Error");
					if (err != null){
						res = Integer.parseInt(err);
					}
						
				}
				return res;
						
			}
			else
			{
				res = -1;
				return -1;
			}
		} catch (NumberFormatException e1) {
			e1.printStackTrace();
		} catch (ParserConfigurationException e1) {
			e1.printStackTrace();
		} catch (IOException e1) {
			e1.printStackTrace();
		} catch (SAXException e1) {
			e1.printStackTrace();
		}
		finally{
			if (res != 0)
				com.melraro.log.Log.println(resp);
		}
		return -1;
	}
	
	/**
	 * Custom exchange: logs the request, sends it as message type 3 without a target PUID, logs
	 * the reply and checks it with parseCustomResp against optID.
	 */
	public static int requestCustomResp(final Element[] t_elem, final String optID, final TSChannel channel) throws IOException, SAXException, ParserConfigurationException, InterruptedException{
		String resp[] = {TSXMLHelper.node2string(t_elem[0].getOwnerDocument())};
		com.melraro.log.Log.i(MCHelper.class.getSimpleName(), "REQUEST:"+resp[0]);
		int ret = channel.requestWithResponse((byte)3, null, resp);
		if (ret == E_OK){
			com.melraro.log.Log.i(MCHelper.class.getSimpleName(), "RESPONSE:"+resp[0]);
			ret= parseCustomResp(resp[0], optID, t_elem);
		}else{
			com.melraro.log.Log.w(MCHelper.class.getSimpleName(), "RESPONSE ERROR:"+ret);
		}
		return ret;
	}

	/**
	 * Serializes the whole document of t_elem, logs it and sends it without waiting for a reply;
	 * the result is only the send's code.
	 */
	public static int requestNoResp(Element t_elem, byte msgType, String puid, TSChannel channel) throws IOException, SAXException, ParserConfigurationException{
		String resp = TSXMLHelper.node2string(t_elem.getOwnerDocument());
		Log.i(MCHelper.class.getSimpleName(), "REQUEST_NO_RESP:"+resp);
		return channel.sendRequestNoResponse(msgType, puid, resp);
	}
	
	/**
	 * Builds file info from a listing element. continuous true marks a cloud file and reads one
	 * Reason attribute, the source PUID, ResIdx and ID. false takes each child's text as a reason.
	 * Size, Begin and End must parse as long.
	 */
	private static StoredFileInfo createStoredFile(final Element res_element, boolean continuous){
		StoredFileInfo sf = new StoredFileInfo();
		sf.mName = res_element.getAttribute("Name");
		sf.mPath = res_element.getAttribute("Path");
		sf.mSize = Long.parseLong(res_element.getAttribute("Size"));
		sf.mBeginUTCSecond = Long.parseLong(res_element.getAttribute("Begin"));
		sf.mEndUTCSecond = Long.parseLong(res_element.getAttribute("End"));
		
		if (continuous){
			sf.mInCloud = true;
			sf.mReasons.add(res_element.getAttribute("Reason"));
			sf.mSrcPuid = res_element.getAttribute("PUID");
			sf.mSrcResType = "IV";
			sf.mSrcResIdx = Integer.parseInt(res_element.getAttribute("ResIdx"));
			sf.mID = res_element.getAttribute("ID");
		}else{
			sf.mInCloud = false;
			Element first_child = TSXMLHelper.getFirstChildElement(res_element);
			while(first_child != null){
				sf.mReasons.add(TSXMLHelper.getNodeVal(first_child));
				first_child = TSXMLHelper.getNextSibling(first_child);
			}
		}
		return sf;
	}
	
	
	/**
	 * nodeMode decides which field gets Index: top-level groups fill mIndex, child groups fill
	 * mNodeIndex, and the other field stays 0.
	 */
	private static PUGroup createPUGroup(final Element cres,boolean nodeMode){
		PUGroup pg = new PUGroup();
		pg.mName = cres.getAttribute("Name");
		pg.mIndex = nodeMode?0:Integer.parseInt(cres.getAttribute("Index"));
		pg.mNodeIndex = nodeMode?Integer.parseInt(cres.getAttribute("Index")):0;
		pg.mRefreshInterval = cres.getAttribute("RefreshInterval");
		pg.mRefreshTime = cres.getAttribute("RefreshTime");
		return pg;
	}
	
	/**
	 * Builds a video resource of a group from its attributes; Idx must parse as int.
	 */
	private static InputVideo createPUGroupRes(final Element res_set){
		InputVideo pu = new InputVideo();
		pu.mName = res_set.getAttribute("Name");
		pu.mPuid = res_set.getAttribute("PUID");
		pu.mResIdx = Integer.parseInt(res_set.getAttribute("Idx"));
		pu.mDesc = res_set.getAttribute("Description");
		pu.mEnable = "1".equals(res_set.getAttribute("Enable"));		
		return pu;
	}
	
	/**
	 * Builds M, C, Res and Param and returns Param, so callers add their attributes to Param. Res
	 * carries the type, index, OptID and Stream roadIdx.
	 */
	public static Element generateCommonCTLRoot(TSChannel channel, String optID, ResInfo resInfo, int roadIdx) throws ParserConfigurationException, IOException{
		Element tdiv = TSXMLHelper.createElement(generateCommonRoot("C", channel.getPriority(), channel.getEPID()), "Res", "Type", resInfo.getType(), "Idx", resInfo.getIdx(), "OptID", optID, "Stream", roadIdx);
		return TSXMLHelper.createElement(tdiv, "Param");
	}
	/**
	 * Form with Stream 0.
	 */
	public static Element generateCommonCTLRoot(TSChannel channel, String optID, ResInfo resInfo) throws ParserConfigurationException, IOException{
		return generateCommonCTLRoot(channel, optID, resInfo, 0);
	}
	/**
	 * GET request that returns the Res element, with no Param added.
	 */
	public static Element generateCommonGETRoot(TSChannel channel, String optID, ResInfo resInfo) throws ParserConfigurationException, IOException{
		Element root = generateCommonRoot("G", channel.getPriority(), channel.getEPID());
		root = TSXMLHelper.createElement(root, "Res", "Type", resInfo.getType(), "Idx", resInfo.getIdx(), "OptID", optID);
		return root;
	}
	/**
	 * SET request that returns Res; callers add the Param holding the new value.
	 */
	public static Element generateCommonSETRoot(TSChannel channel, String optID, ResInfo resInfo) throws ParserConfigurationException, IOException{
		Element root = generateCommonRoot("S", channel.getPriority(), channel.getEPID());
		root = TSXMLHelper.createElement(root, "Res", "Type", resInfo.getType(), "Idx", resInfo.getIdx(), "OptID", optID);
		return root;
	}	
	
	/**
	 * SET request with a Stream attribute on Res, used to address one stream of the resource.
	 */
	public static Element generateCommonSETStream(TSChannel channel, String optID, ResInfo resInfo, int stream) throws ParserConfigurationException, IOException{
		Element root = generateCommonRoot("S", channel.getPriority(), channel.getEPID());
		root = TSXMLHelper.createElement(root, "Res", "Type", resInfo.getType(), "Idx", resInfo.getIdx(), "OptID", optID, "Stream", stream);
		return root;
	}	
	public static Element generateCommonGETStream(TSChannel channel, String optID, ResInfo resInfo, int stream) throws ParserConfigurationException, IOException{
		Element root = generateCommonRoot("G", channel.getPriority(), channel.getEPID());
		root = TSXMLHelper.createElement(root, "Res", "Type", resInfo.getType(), "Idx", resInfo.getIdx(), "OptID", optID, "Stream", stream);
		return root;
	}
	
	/**
	 * Custom request: an M with Type CusReq around a C with the given type and OptID; C is
	 * returned.
	 */
	public static Element generateCustomRoot(String t_type, String optID) throws ParserConfigurationException{
		return TSXMLHelper.createElement(TSXMLHelper.createElement(null, "M", "Type", "CusReq"), "C", "Type", t_type, "OptID", optID);
	}
	/**
	 * Common request: an M with Type ComReq around a C carrying the type and EPID. Prio is added
	 * only when positive, so 0 or a negative priority omits it.
	 */
	public static Element generateCommonRoot(String t_type, int prio, String epid) throws ParserConfigurationException{
		Element root = TSXMLHelper.createElement(TSXMLHelper.createElement(null, "M", "Type", "ComReq"), "C", "Type", t_type, "EPID", epid);
		if (prio > 0)
			TSXMLHelper.addAttrs(root, "Prio", prio);
		return root;
	}

	
	/**
	 * Checks a custom reply. The root must be M, and its first child must carry optID (any OptID
	 * when optID is null) and SPError 0 to be stored in out_elem[0]. Results are -1 for a non-M
	 * root, -2 for an OptID mismatch, or the SPError value.
	 */
	static public int parseCustomResp(String xmlMsg, String optID, Element[] out_elem) throws ParserConfigurationException, SAXException, IOException{
		Element node, root;
		int ret = 0;
		try {
			root = TSXMLHelper.parseXML(xmlMsg);
			if("M".equals(root.getTagName())){
				node = root;
				node = TSXMLHelper.getFirstChildElement(node);
					if (optID == null || optID.equals(node.getAttribute("OptID"))){
						int spp_error;
						spp_error = Integer.parseInt(node.getAttribute("SPError"));
						if (spp_error == 0){
							out_elem[0] = node;
							ret = spp_error;
						}
						else{
							ret = spp_error;
						}
					}else{
						ret = -2;
					}
			}else{
				ret = -1;
			}
		} catch (NumberFormatException e) {
			e.printStackTrace();
			// A non-numeric SPError returns -1 here while ret is still 0, so the finally block
			// does not log the message.
			return -1;
		}
		finally{
			if (ret != 0)
				com.melraro.log.Log.println(xmlMsg);
		}
		return ret;
	}
	/**
	 * Overload that records the reply's OptID into optID[0] instead of comparing it; otherwise it
	 * behaves like the String form.
	 */
	public static int parseCustomResp(String xmlMsg, String[] optID, Element[] out_elem) throws ParserConfigurationException, SAXException, IOException{
		Element node, root;
		int ret = 0;
		try {
			root = TSXMLHelper.parseXML(xmlMsg);
			if("M".equals(root.getTagName())){
				node = root;
				node = TSXMLHelper.getFirstChildElement(node);
				optID[0] = node.getAttribute("OptID");
					int spp_error;
					spp_error = Integer.parseInt(node.getAttribute("SPError"));
					if (spp_error == 0){
						out_elem[0] = node;
						ret = spp_error;
					}
					else{
						ret = spp_error;
					}
			}else{
				ret = -1;
			}
		} catch (NumberFormatException e) {
			e.printStackTrace();
			return -1;
		}
		finally{
			if (ret != 0)
				com.melraro.log.Log.println(xmlMsg);
		}
		return ret;
	}	
	/**
	 * Builds a temporary unit from a resource listing: the PUID and OnlineFlag, plus one child for
	 * each recognised resource element, each inheriting the PUID and online state.
	 */
	private static PeerUnit createPURes(Element res_element){
		PeerUnit pu = new PeerUnit();
		pu.mPuid = res_element.getAttribute("PUID");
		pu.mOnline = "1".equals(res_element.getAttribute("OnlineFlag"));
		res_element = TSXMLHelper.getFirstChildElement(res_element);
		while (res_element != null){
			PeerUnitRes f = element2puRes(res_element, pu.getPuid(), pu.mOnline);
			if (f != null){
				pu.mID2Children.put(f.id(), f);
				f.mParent = pu;
			}
			res_element = TSXMLHelper.getNextSibling(res_element);
		}
		return pu;
	}
	
	/**
	 * Picks the resource class from the Type attribute. Nine types are known, and any other type
	 * gives null, which callers skip.
	 */
	public static PeerUnitRes element2puRes(Element res_element, String puid, boolean online){
		String restype;
		restype = res_element.getAttribute("Type");
		PeerUnitRes f;
		if ("IV".equals(restype)){
			f = new InputVideo();
		}else if ("IA".equals(restype)){
			f = new InputAudio();
		}else if ("PTZ".equals(restype)){
			f = new PTZ();
		}else if ("OA".equals(restype)){
			f = new OutputAudio();
		}else if ("SC".equals(restype)){
			f = new StorageCell();
		}else if ("GPS".equals(restype)){
			f = new GPS();
		}else if ("SG".equals(restype)){
			f = new Storager();
		}
		else if ("WM".equals(restype)){
			f = new WmUnitRes();
		}
		else if ("WIFI".equals(restype)){
			f = new WifiUnitRes();
		}
		else {
			f = null;
		}
		if (f != null){
			f.mName = res_element.getAttribute("Name");
			// A bad Idx is printed and leaves mResIdx at the new object's default.
			try{
				f.mResIdx = Integer.parseInt(res_element.getAttribute("Idx"));
			}catch(Exception e){
				e.printStackTrace();
			}
			f.mDesc = res_element.getAttribute("Description");
			f.mEnable = "1".equals(res_element.getAttribute("Enable"));
			f.mPuid = puid;
			f.mOnline = online;
			f.mUsable = "1".equals(res_element.getAttribute("Usable"));
		}
		return f;
	}

	@TargetApi(8)
	private static PeerUnit createPeerUnit(Element cres){
		PeerUnit pu = new PeerUnit();
		String attr = getNodeVal(cres);
		pu.mPuid = attr;
		attr = cres.getAttribute("Name");
		pu.mName = attr;
		attr = cres.getAttribute("Desc");
		pu.mDesc = attr;
		// A non-empty Description replaces Desc, so either attribute name is accepted.
		attr = cres.getAttribute("Description");
		if (!TextUtils.isEmpty(attr))
			pu.mDesc = attr;
		pu.mEnable = "1".equals(cres.getAttribute("Enable"));
		pu.mOnline = "1".equals(cres.getAttribute("OnlineFlag"));
		pu.mImmitted = cres.getAttribute("Immitted");
		pu.mModel = cres.getAttribute("Model");
		pu.mType = cres.getAttribute("Type");
		pu.mManufactureID = cres.getAttribute("ProducerID");
		pu.mHardwareVersion = cres.getAttribute("HardwareVersion");
		pu.mSoftwareVersion = cres.getAttribute("SoftwareVersion");
		// Latitude and longitude are optional; unparsable values leave the fields unchanged.
		try{
			attr = cres.getAttribute("Latitude");
			pu.mLatitude = Double.parseDouble(attr);
		}catch (Exception e) {}
		try{
			attr = cres.getAttribute("Longitude");
			pu.mLongitude = Double.parseDouble(attr);
		}catch (Exception e) {}
		attr = cres.getAttribute("Remark");
		pu.mRemark = attr;
		attr = cres.getAttribute("DeviceID");
		pu.mDeviceId = attr;
		return pu;
	}
	
	
	@TargetApi(Build.VERSION_CODES.FROYO)
	private static String getNodeVal(Node node){
		if (node.getNodeType() == Node.TEXT_NODE){
			return node.getNodeValue();
		}
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO)
			return node.getTextContent();
		else{
			final NodeList childNodes = node.getChildNodes();
			int len = childNodes.getLength();
			for (int i = 0; i < len; ++i){
				final Node childNode = childNodes.item(i);
				if (childNode.getNodeType() == Node.TEXT_NODE)
					return childNode.getNodeValue();
			}
		}
		return null;
	}
	
	/**
	 * Checks a common reply through four levels: M, an element with SPError, its first child with
	 * Error, and the element with OptID, whose first child becomes out_elem[0]. optID works as
	 * described for requestCommonResp. -1 marks a non-M root or an unparsable code, and -2 an
	 * OptID mismatch.
	 */
	static public int parseCommonResponse(String xmlMsg, String[] optID, Element[] out_elem) throws ParserConfigurationException, SAXException, IOException{
		Element root, children;
		int ret = 0;
		try {
			root = TSXMLHelper.parseXML(xmlMsg);
			if("M".equals(root.getTagName())){
				children = root;
				
				children = TSXMLHelper.getFirstChildElement(children);
				
				int spp_error=Integer.parseInt(children.getAttribute("SPError"));
				if (spp_error == 0){
					ret = spp_error;
						children = TSXMLHelper.getFirstChildElement(children);
						int error=Integer.parseInt(children.getAttribute("Error"));
						if (error == 0){
							if (optID == null){
								out_elem[0] = children = TSXMLHelper.getFirstChildElement(children);
							}else if (optID[0] == null){
								optID[0] = children.getAttribute("OptID");
								out_elem[0] = children = TSXMLHelper.getFirstChildElement(children);
							}else{
								if (optID[0].equals(children.getAttribute("OptID"))){
									out_elem[0] = children = TSXMLHelper.getFirstChildElement(children);
								}else{
									ret = -2;
								}
							}
						}else{
							ret = error;
						}
				}else{
					ret = spp_error;
				}
			}else{
				ret = -1;
			}
			
		} catch (NumberFormatException e) {
			e.printStackTrace();
			// As in parseCustomResp, a parse failure returns -1 without logging, because ret is
			// still 0.
			return -1;
		}finally{
			if (ret != 0)
				com.melraro.log.Log.println(xmlMsg);
		}

		return ret;
	}
	
	/**
	 * Widens a byte as unsigned: (byte)0xc9 is -55, and adding 256 gives 201.
	 */
	static short byte2Short(byte b){
		int b2 = b;
		if (b2<0)
			b2 += 256;
		return (short)b2;
	}
	
	
	
	
}
