/*
 * Builds and shows a wireless routing map from the project gateway's parent list, online bitfield
 * and optional per-node readings, and sends it to the view. The first map is sent in full; each
 * later map is sent as DiffUtil insert, remove and change calls. A BLE device listener records
 * each gateway update and flags it when its parent list is at most two minutes old. A one-second
 * poll then processes at most one flagged update per tick. publishMap must build nodes, then
 * assign levels and orphan state, then build edges, because edge direction depends on those
 * levels. Device IDs 1 to 100 map to array slots 0 to 99 throughout.
 */
package app.presenters.routingmap;

import android.os.Handler;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListUpdateCallback;

import app.ble.BleScanner;
import app.ble.DeviceCache;
import app.ble.gatt.BluetoothConnectionManager;
import network.MacAddress;
import app.device.util.BleScanHelper;
import app.device.util.GsonFactory;
import app.device.wireless.WirelessMessageType;
import logging.Logger;
import app.mvp.MvpPresenter;
import app.util.bits.UInt8;
import optional.OptionalValue;
import app.wireless.wtr.BaseDevice;
import app.wireless.wtr.WbuDevice;
import bluetooth.ScanActivityType;

import com.google.gson.Gson;
import com.callenex.mytoollib.activities.cyriLin.routingMap.RoutingMapActivity;
import com.callenex.mytoollib.logic.App;
import com.callenex.mytoollib.misc.exceptions.InvalidWtrParentIdBeaconDataException;
import com.callenex.mytoollib.misc.exceptions.LocalDatabaseException;
import com.callenex.mytoollib.models.device.values.RawData.ValueRawData;
import com.callenex.mytoollib.models.localdata.realm.cyrilin.WirelessInstallationProject;
import com.callenex.mytoollib.models.wireless.WtrParentId;
import com.callenex.mytoollib.models.wireless.routingmap.RoutingEdge;
import com.callenex.mytoollib.models.wireless.routingmap.RoutingNode;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Keeps the last published node and edge lists so each new map can be diffed against them, and
 * uses the resumed and stale flags to decide whether overviews and timeouts reach the view.
 */
@SuppressWarnings("ConstantConditions")
public class RoutingMapPresenter extends MvpPresenter<RoutingMapActivity>
{
    @SuppressWarnings("unused")
    final boolean enabled = false;
    /**
     * Message type whose last-update time on the gateway entry decides whether its overview counts
     * as fresh.
     */
    private static final WirelessMessageType parentIdListKey = WirelessMessageType.WTR_PARENT_ID_LIST;
    /**
     * Set in onResume when Bluetooth is on and by onScanStarted, cleared by onScanStopped and
     * onScanError; while false, processOverview publishes nothing and onTimeout leaves the view
     * alone.
     */
    private boolean resumed = false;
    /**
     * Set by onTimeout and by a stale gateway update; the next non-stale gateway update clears it
     * and switches the view back to the chart.
     */
    private boolean stale = false;

    // ========== TESTING CAPABILITY ============
    private ValueRawData rawData;
    /**
     * Parent of each device for the test methods, indexed by device ID minus one; buildEdges calls
     * equals on all 100 entries, so each must be set before a publish.
     */
    private WtrParentId[] parentIds = new WtrParentId[100];
    /**
     * Holds three empty readings, so maps published by the test methods carry node IDs only.
     */
    private NodeDataSet dataSources = new NodeDataSet();
    // ---- PREVIOUSLY PUBLISHED MAP ----
    private List previousNodes = null;
    /**
     * Both are null until the first publishMap after onCreate, which makes that publish a full
     * loadRoutingMap; afterwards they are the baseline for the next diff.
     */
    private List previousEdges = null;
    /**
     * Runs the ten-second timeout posted by scheduleTimeout; it is created in onCreate, so
     * onCreate must run before onResume.
     */
    private Handler timeoutHandler;
    // ------ TIME-OUT CAPABILITY ------
    private WirelessInstallationProject project;
    private DeviceCache deviceStore;
    /**
     * New listener objects are made on each resume and kept here so pause can unregister exactly
     * those objects.
     */
    private NodeStateListener nodeListener;
    private ConnectionStateListener connectionListener;
    // ----- POLLING CAPABILITY ------
    private Handler pollHandler;
    /**
     * Self-rescheduling poll task; pause removes it from pollHandler and drops the reference.
     */
    private Runnable pollRunnable;
    /**
     * Set by the device listener for a fresh gateway update and cleared by the poll after
     * processing, so a burst of updates leads to at most one publish per second.
     */
    private boolean pendingOverview;
    /**
     * Most recent gateway object seen by the listener; the poll processes this object, not the one
     * that set the flag.
     */
    private WbuDevice latestOverview;
    private void cancelTimeouts()
    {
        // A null token removes every pending callback on this handler, which drops any scheduled
        // timeout.
        timeoutHandler.removeCallbacksAndMessages(null);
    }

    /**
     * On a database error, another exception or no active project, the error view is shown and
     * project may be null, which isOverviewFresh and the device listener check for.
     */
    private void loadProject()
    {
        // find the active project
        try
        {
            project = App.getInstance().getDatabaseManager().getProfileRepository().getCurrentActiveProject(getRealm());
            if(project==null)
            {
                getView().showNoWebViewError();
            }
        }
        catch (LocalDatabaseException e)
        {
            getView().showNoWebViewError();
        }
        catch (Exception e)
        {
            Logger.error(e, "Unhandled error in project data population!");
            getView().showNoWebViewError();
        }
    }

    /**
     * onTimeout runs after 10000 ms unless cancelTimeouts runs first, as it does on every
     * non-stale gateway update and in pause.
     */
    private void scheduleTimeout()
    {
        timeoutHandler.postDelayed(new Runnable()
        {
            @Override
            public void run()
            {
                onTimeout();
            }
        }, 10000);
    }

    /**
     * The task reposts itself before doing any work, so polling continues every 1000 ms even when
     * there is nothing to process.
     */
    private void startPolling()
    {
        final long duration = 1000L;
        pollRunnable = new Runnable()
        {
            private void reschedule()
            {
                pollHandler.postDelayed(pollRunnable, duration);
            }
            @Override
            public void run()
            {
                reschedule();
                // Nothing is processed until the listener has seen the gateway at least once.
                if(latestOverview == null) return;
                if(pendingOverview)
                {
                    processOverview(latestOverview);
                    // Clearing after processing means an update flagged between ticks is handled
                    // once, on the next tick.
                    pendingOverview = false;
                }
            }
        };
        pollHandler.postDelayed(pollRunnable, duration);
    }

    /**
     * Diffs the old and new lists with DiffUtil, move detection off, and turns each reported range
     * into one view call per item: insertions and changes take items from the new list by
     * position, removals from the old list.
     */
    private void dispatchMapDiff(final List oldNodes,
                                 final List oldEdges,
                                 final List newNodes,
                                 final List newEdges)
    {
        // nodes
        DiffUtil.DiffResult nodeDiff = DiffUtil.calculateDiff(new NodeDiffCallback(oldNodes,newNodes), false);
        nodeDiff.dispatchUpdatesTo(new ListUpdateCallback()
        {
            @Override
            public void onInserted(int position, int count)
            {
                // Example: onInserted(2, 3) sends newNodes items 2, 3 and 4 to insertGraphNode.
                for(int i=position; i<position+count; i++)
                {
                    RoutingNode node = (RoutingNode)newNodes.get(i);
                    getView().insertGraphNode(node);
                }
            }

            @Override
            public void onRemoved(int position, int count)
            {
                for(int i=position; i<position+count; i++)
                {
                    // Removed items are absent from newNodes, so they are looked up in oldNodes.
                    RoutingNode node = (RoutingNode)oldNodes.get(i);
                    getView().removeGraphNode(node);
                }
            }

            @Override
            public void onMoved(int fromPosition, int toPosition)
            {
                // move detection is disabled, so this is not expected
                Logger.info("node onMoved() should not be called?");
            }

            @Override
            public void onChanged(int position, int count, Object payload)
            {
                for(int i=position; i<position+count; i++)
                {
                    RoutingNode node = (RoutingNode)newNodes.get(i);
                    getView().updateGraphNode(node);
                }
            }
        });
        // edges
        DiffUtil.DiffResult edgeDiff = DiffUtil.calculateDiff(new EdgeDiffCallback(oldEdges, newEdges), false);
        // Edge updates go out only after all node updates, using the same per-item scheme.
        edgeDiff.dispatchUpdatesTo(new ListUpdateCallback()
        {
            @Override
            public void onInserted(int position, int count)
            {
                for(int i=position; i<position+count; i++)
                {
                    RoutingEdge edge = (RoutingEdge)newEdges.get(i);
                    getView().insertGraphEdge(edge);
                }
            }

            @Override
            public void onRemoved(int position, int count)
            {
                for(int i=position; i<position+count; i++)
                {
                    RoutingEdge edge = (RoutingEdge)oldEdges.get(i);
                    getView().removeGraphEdge(edge);
                }
            }

            @Override
            public void onMoved(int fromPosition, int toPosition)
            {
                // move detection is disabled, so this is not expected
                Logger.info("edge onMoved() should not be called?");
            }

            @Override
            public void onChanged(int position, int count, Object payload)
            {
                for(int i=position; i<position+count; i++)
                {
                    RoutingEdge edge = (RoutingEdge)newEdges.get(i);
                    getView().updateGraphEdge(edge);
                }
            }
        });
    }


    private int checkParentId(int index) throws InvalidWtrParentIdBeaconDataException
    {
        // Accepts only slots 0 to 99: a parent value of 101 arrives as index 100 and throws, and
        // publishMap's catch aborts the whole publish.
        if(index < 0 || index >= 100)
        {
            throw new InvalidWtrParentIdBeaconDataException("Invalid WTR parent ID "+index+"!");
        }
        return index;
    }

    // Determines the depth and orphan state of every node.
    private void assignLevels(final List nodes, final WtrParentId[] parents) throws InvalidWtrParentIdBeaconDataException
    {
        // locals
        RoutingNode[] allNodes = new RoutingNode[100];
        // Scratch arrays indexed by ID minus one: connected marks nodes already proven to reach
        // the root, and depths collects each node's level.
        Boolean[] connected = new Boolean[100];
        Integer[] depths = new Integer[100];
        List orphans = new ArrayList();

        // initialize
        for(int i=0;i<100; i++)
        {
            allNodes[i] = null;
            connected[i] = false;
            depths[i] = 0;
        }

        // convert from 1-to-100 to 0-to-99
        for(Object o : nodes)
        {
            RoutingNode node = (RoutingNode)o;
            int id = node.getId();
            // A node with ID 0 has no slot and gets no level or orphan state here.
            if(id != 0)
            {
                allNodes[id-1] = node;
            }
        }

        // First pass: pick out the orphans by scanning from node 0 upwards
        for(int i=0;i<100; i++)
        {
            // Ascending slot order lets a later node stop its climb at a lower-slot ancestor that
            // was already marked connected.
            RoutingNode rn = allNodes[i];
            if(rn == null) continue;
            // Each node gets a fresh visited list, which detects loops on that node's own parent
            // chain only.
            if(isConnectedToRoot(i, allNodes, connected, parents, depths, new ArrayList()))
            {
                connected[i] = true;
                rn.setOrphan(false);
                rn.setLevel(depths[i]);
            }
            else
            {
                rn.setOrphan(true);
                orphans.add(rn);
            }
        }

        // Second and last pass: determine the depths of the orphans
        // After this, all nodes have an assigned level & connected state.
        assignOrphanDepths(orphans, parents, depths);

        // Orphan levels come from the depths filled by assignOrphanDepths; connected nodes got
        // theirs in the first pass.
        for(Object o : orphans)
        {
            RoutingNode on = (RoutingNode)o;
            on.setLevel(depths[on.getId()-1]);
        }

    }

    private void onTimeout()
    {
        // Stale is recorded even when not resumed, so the chart is restored on the next live
        // gateway update; the table view is shown only while resumed and with a view attached.
        stale = true;
        if(!resumed) return; // ignore if NOT on top
        if(getView() != null)
        {
            getView().showTableView();
        }
    }

    private void publishMap(WtrParentId[] updatedParentIds, ValueRawData updatedBitFlags, NodeDataSet updatedNodeDataSet)
    {
        try
        {
            // Any parent value outside 1 to 100 throws before the view is touched.
            List newNodes = buildNodes(updatedBitFlags, updatedNodeDataSet);
            // Sets level and orphan state in place on the new node objects before buildEdges
            // compares their levels and before they reach the view.
            assignLevels(newNodes, updatedParentIds);
            List newEdges = buildEdges(updatedParentIds, newNodes);
            if(previousNodes == null)
            {
                // initial case
                getView().loadRoutingMap(newNodes, newEdges);
            }
            else
            {
                // publish the DIFFS. dispatch to appropriate handlers.
                dispatchMapDiff(previousNodes, previousEdges, newNodes, newEdges);
            }
            // Only a map that built without error becomes the new baseline; after an exception the
            // earlier lists stay in place.
            previousNodes = newNodes;
            previousEdges = newEdges;
            Gson gson = GsonFactory.createGson();
            Logger.debug("NEW MAP: \n\n nodes: %s \n edges: %s", gson.toJson(newNodes), gson.toJson(newEdges));
        }
        catch(InvalidWtrParentIdBeaconDataException e)
        {
            // A bad parent value sends nothing to the map and shows the map view.
            Logger.error(e,"Invalid beacon data?");
            getView().showMapView();
        }

    }

    private void processOverview(WbuDevice wbu)
    {
        // Nothing is published without a parent list and an online bitfield; the three readings
        // may be empty, and buildNodes then leaves those values unset.
        if(!resumed) return;
        OptionalValue uvParentIds = wbu.getParentIds();
        if(!uvParentIds.hasValue())
        {
            Logger.warn("Transmitter parent list is unknown, even though fresh overview flag is set. BUG?");
            return;
        }
        OptionalValue uvRawData = wbu.getOnlineBitfield();
        if(!uvRawData.hasValue()) return;
        // extract the parent ID list & the raw rx/online data bits
        OptionalValue uvCurrent = wbu.getCurrentConsumption();
        OptionalValue uvBatt = wbu.getBatteryLevels();
        OptionalValue uvRssi = wbu.getSignalStrength();
        // package above collected info into the same packet used for testing.
        NodeDataSet nodeDataSet = new NodeDataSet(uvCurrent,uvBatt,uvRssi);
        publishMap((WtrParentId[])uvParentIds.getValue(),(ValueRawData)uvRawData.getValue(),nodeDataSet);
    }


    // -------------- HELPER for orphan depth determination ---------

    private int collectAncestors(int start, RoutingNode[] all, WtrParentId[] parentList, List ancestors, List ready) throws InvalidWtrParentIdBeaconDataException
    {
        // Climbs through orphan slots only and returns the highest slot reached. It stops at a
        // node with no parent, a parent that is not an online orphan, a parent already on this
        // chain (a loop), or a parent whose depth is already settled; ancestors holds the chain
        // for the loop test.
        RoutingNode current = all[start];
        if(current == null)
        {
            Logger.warn("determineOrphanDepth() for null node?");
            return start; // logical error!
        }
        ancestors.add(current);
        WtrParentId parentId = parentList[start];
        if(parentId.equals(WtrParentId.NOT_CONNECTED))
        {
            return start;
        }
        // Throws for a parent value outside 1 to 100, which aborts the publish.
        int parentIndex = checkParentId(parentId.getIntValue() - 1);
        RoutingNode parentNode = all[parentIndex];
        if(parentNode==null)
        {
            Logger.debug("Node %d has no parent node", start);
            return start;
        }
        // test for loops
        if(ancestors.contains(parentNode))
        {
            return start;
        }
        // test if parent already sorted. if yes, we have reached topmost level.
        if(ready.contains(parentNode))
        {
            return start;
        }
        return collectAncestors(parentIndex,all,parentList, ancestors, ready);
    }


    /**
     * Settles orphan depths top-down, one per pass. The queue's front climbs to its highest
     * unsettled ancestor, which gets depth 0 with no parent or else its parent's depth plus one,
     * and is then marked ready and dequeued. Example: orphan 7 has parent 8 and orphan 8 has none;
     * pass one settles 8 at 0, and pass two stops at 7 and settles it at 1.
     */
    private void assignOrphanDepths(final List orphans, final WtrParentId[] parentList, final Integer[] depths) throws InvalidWtrParentIdBeaconDataException
    {
        // locals
        RoutingNode[] allOrphans = new RoutingNode[100];
        List orphanQueue = null;
        List readyAncestors = new ArrayList();

        // convert from 1-to-100 to 0-to-99
        for(Object item : orphans)
        {
            RoutingNode orphan = (RoutingNode)item;
            allOrphans[orphan.getId()-1] = orphan;
        }
        orphanQueue = new ArrayList(orphans);

        while(orphanQueue.size() > 0)
        {
            int currentNodeIndex = ((RoutingNode)orphanQueue.get(0)).getId()-1;
            int upmostParentIndex = collectAncestors(currentNodeIndex, allOrphans, parentList, new ArrayList(), readyAncestors);
            WtrParentId upmostParentId = parentList[upmostParentIndex];
            if(upmostParentId.equals(WtrParentId.NOT_CONNECTED))
            {
                depths[upmostParentIndex] = 0;
                Logger.debug("Node %d, upmost parent %d, not connected to anywhere", (currentNodeIndex), upmostParentIndex);
            }
            else
            {
                // An offline parent, or a loop back onto the chain, reads a slot still holding its
                // initial 0, so that orphan gets depth 1.
                Integer upmostParentDepth = depths[upmostParentId.getIntValue()-1];
                depths[upmostParentIndex] = upmostParentDepth+1;
                Logger.debug("Node %d, upmost parent %d, connected to already sorted node with depth %d", (currentNodeIndex), upmostParentIndex, upmostParentDepth);
            }
            readyAncestors.add(allOrphans[upmostParentIndex]);
            // The returned slot is always an unsettled queued orphan, so each pass removes one
            // entry and the loop ends.
            orphanQueue.remove(allOrphans[upmostParentIndex]);
        }
    }







    // -------------- HELPER for edges & level assessment ----


    private List buildEdges(WtrParentId[] parentList, List nodes) throws InvalidWtrParentIdBeaconDataException
    {
        // Emits one edge per online child whose parent is the root or an online node, using the
        // levels set by assignLevels to orient it.
        List edges = new ArrayList();
        RoutingNode[] allNodes = new RoutingNode[100]; // indexed by device ID
        // build map-able arrays
        for(Object o : nodes)
        {
            RoutingNode node = (RoutingNode)o;
            int id = node.getId();
            if(id != 0) allNodes[id-1] = node;
        }


        // iterate over requested devices.
        for(int id=0;id<100;id++)
        {
            WtrParentId parentId = parentList[id];
            // Nodes with no parent get no edge.
            if(parentId.equals(WtrParentId.NOT_CONNECTED)) continue;
            int parentIndex = id;
            int parentLevel = 0;
            // if parent assigned, and if parent index is amongst online nodes,
            //      fetch level
            if(!parentId.equals(WtrParentId.WBU_ROOT))
            {
                parentIndex = checkParentId(parentId.getIntValue() - 1);
                RoutingNode parentNode = allNodes[parentIndex];
                // An offline parent gives no edge.
                if (parentNode == null) continue;
                parentLevel = parentNode.getLevel();
            }
            RoutingNode currentNode = allNodes[id];
            if(currentNode == null) continue; // to avoid NPE
            int childId = id+1;
            int fromId, toId; // holders to get <from,to> properly
            // An edge goes from parent to child when the parent's level is lower; otherwise, equal
            // levels included, it goes from child to parent. Example: a root parent and a child at
            // level 1 give an edge from the root's ID to the child.
            if(parentLevel < currentNode.getLevel())
            {
                // if parent has less depth than the child, then parent is the lower node in the tree
                fromId = parentId.getIntValue();
                toId = childId;
            }
            else
            {
                fromId = childId;
                toId = parentId.getIntValue();
            }

            // Example: parent value 3 and child ID 5 give 300005; child IDs stay below 100000, so
            // distinct parent and child pairs give distinct IDs.
            int edgeId = (parentId.getIntValue() * 100000 + childId);
            RoutingEdge edge = new RoutingEdge(edgeId, fromId, toId);
            edges.add(edge);
            // all edge has signal strength info
            RoutingNode child = allNodes[id];
            // An edge shows its child's signal reading.
            if(child!=null) edge.setSignalStrength(child.getSignalStrength());
        }
        return edges;
    }

    private List buildNodes(ValueRawData rawDataReceived, NodeDataSet dataSet)
    {
        // Returns the root node first, then one node per set bit in ascending order. Bit i gives
        // ID i+1 and reads entry i of each reading that is present.
        List nodes = new ArrayList();
        nodes.add(new RoutingNode(WtrParentId.WBU_ROOT.getIntValue()));
        // add node info for all
        for(int i=0;i<100;i++)
        {
            // add & insert info only if present in rawDataReceived
            if(rawDataReceived.getBitFlag(i))
            {
                // add all entries
                RoutingNode rn = new RoutingNode(i+1);
                nodes.add(rn);
                // now add the rest of the info
                OptionalValue uvCurrent = dataSet.getCurrentConsumptionInfo();
                if(uvCurrent.hasValue())
                {
                    UInt8[] vals = (UInt8[])uvCurrent.getValue();
                    rn.setCurrentConsumption(vals[i]);
                }
                OptionalValue uvBatt = dataSet.getBatteryLevelInfo();
                if(uvBatt.hasValue())
                {
                    UInt8[] vals = (UInt8[])uvBatt.getValue();
                    rn.setBatteryLevel(vals[i]);
                }
                OptionalValue uvSig = dataSet.getSignalStrengthInfo();
                if(uvSig.hasValue())
                {
                    UInt8[] vals = (UInt8[])uvSig.getValue();
                    rn.setSignalStrength(vals[i]);
                }
            }
        }
        return nodes;
    }

    // ----------------


    private int pickOnlineNode()
    {
        // pick-out an ONLINE NODE
        for(int i=0;i<1000;i++)
        {
            // Tries up to 1000 random slots 0 to 99 and returns a slot, not an ID; if none is
            // online it throws IndexOutOfBoundsException, which callers catch and log.
            int id = (int)(Math.random()*100);
            if(rawData.getBitFlag(id))
            {
                return id;
            }
        }
        throw new IndexOutOfBoundsException("No online nodes available");
    }

    private boolean isConnectedToRoot(final int nodeId,
                                      final RoutingNode[] allNodes,
                                      final Boolean[] connectedness,
                                      final WtrParentId[] parentIds,
                                      Integer[] depths,
                                      List visited) throws InvalidWtrParentIdBeaconDataException
    {
        // terminal cases
        RoutingNode current = allNodes[nodeId];
        // Recursively walks up the parent chain and writes depths on the way back. No parent gives
        // depth 0 and false, the root as parent gives 1 and true, and a connected node gets its
        // parent's depth plus one. Example: node 3 under the root and node 5 under 3 get depths 1
        // and 2. An offline or already visited parent gives false.
        if(current == null)
        {
            Logger.warn("isNodeConnectedToRoot() for null node?");
            return false; // logical error!
        }
        visited.add(current);
        WtrParentId parentId = parentIds[nodeId];
        if(parentId.equals(WtrParentId.NOT_CONNECTED))
        {
            depths[nodeId] = 0;
            return false;
        }
        if(parentId.equals(WtrParentId.WBU_ROOT))
        {
            depths[nodeId] = 1;
            return true;
        }
        // node already known to be connected
        if(connectedness[nodeId])
        {
            // A node already proven connected keeps the depth written when it was proven.
            return true;
        }
        int parentNodeId = checkParentId(parentId.getIntValue() - 1);
        RoutingNode parentNode = allNodes[parentNodeId];
        if(parentNode == null)
        {
            return false;
        }
        if(visited.contains(parentNode))
        {
            return false;
        }
        boolean rv = isConnectedToRoot(parentNodeId, allNodes, connectedness, parentIds, depths, visited);
        // a connected node lies one level below its parent
        if(rv) depths[nodeId] = depths[parentNodeId] + 1;
        return rv;
    }


    private class NodeDataSet
    {
        /**
         * Optional reading arrays, each read at index ID minus one by buildNodes.
         */
        private OptionalValue currentConsumptionInfo;
        private OptionalValue batteryLevelInfo;
        private OptionalValue signalStrengthInfo;
        public OptionalValue getBatteryLevelInfo()
        {
            return batteryLevelInfo;
        }
        public OptionalValue getCurrentConsumptionInfo()
        {
            return currentConsumptionInfo;
        }
        public OptionalValue getSignalStrengthInfo()
        {
            return signalStrengthInfo;
        }
        private NodeDataSet()
        {
            // Three empty readings, so buildNodes sets IDs only.
            currentConsumptionInfo = new OptionalValue();
            batteryLevelInfo = new OptionalValue();
            signalStrengthInfo = new OptionalValue();
        }
        private NodeDataSet(OptionalValue uvCurrent, OptionalValue uvBatt, OptionalValue uvRssi)
        {
            currentConsumptionInfo = uvCurrent;
            batteryLevelInfo = uvBatt;
            signalStrengthInfo = uvRssi;
        }
    }

    public RoutingMapPresenter()
    {
        super();
    }

    @Override
    public void onCreate()
    {
        // Clearing the baseline makes the first publish after creation a full load.
        previousNodes = null;
        previousEdges = null;
        timeoutHandler = new Handler();
        pollHandler = new Handler();
        getView().hideActionButtons();
    }

    // -------------REAL-TIME RECEPTION--------------
    @Override
    public void onStart()
    {
    }

    /**
     * Loads the project before isOverviewFresh reads its gateway MAC. With Bluetooth on, it starts
     * the scan, arms the timeout and either publishes a fresh overview at once or shows the chart
     * view. With Bluetooth off, it launches the enable screen. Listeners and polling are
     * registered in both cases.
     */
    @Override
    public void onResume()
    {
        // load the project, then start scanning if Bluetooth is available
        loadProject();
        BluetoothConnectionManager device = App.getInstance().getBluetoothConnectionManager();
        deviceStore = device.getScanner().getResultHandler().getCache();
        if(BleScanHelper.isBluetoothEnabled())
        {
            device.startScan();
            resumed = true;
            scheduleTimeout();
            if(isOverviewFresh())
            {
                // isOverviewFresh has already confirmed a project and a cached gateway entry.
                processOverview((WbuDevice)device.getScanner().getResultHandler().getCache().getEntry(project.getGatewayMac()));
            }
            else
            {
                getView().showChartView();
            }
        }
        else
        {
            getAppNavigator().launchBtEnableAndFinish(ScanActivityType.WTR_ROUTING_MAP);
        }
        // New listeners are created on every resume and released in pause().
        nodeListener = new NodeStateListener();
        connectionListener = new ConnectionStateListener();
        device.addDeviceFoundListener(nodeListener);
        device.addScanListener(connectionListener);
        startPolling();
    }

    /**
     * Fresh means the gateway's parent list was updated at most 120000 ms ago; an update 90 s old
     * is fresh, one 130 s old is not.
     */
    private boolean isOverviewFresh()
    {
        // check project gateway presence
        if(project == null) return false;
        BaseDevice recentDevice = App.getInstance().getBluetoothConnectionManager().getScanner().getResultHandler().getCache().getEntry(project.getGatewayMac());
        if(recentDevice == null) return false;
        // check previous parent ID list obtained
        Date prevLastUpdate = recentDevice.getLastUpdate(parentIdListKey);
        if(prevLastUpdate == null) return false;
        // check timestamp criterion
        long lastListUpTime = prevLastUpdate.getTime();
        long nowTime = new Date().getTime();
        return nowTime - lastListUpTime <= (60L * 1000L * 2L);
    }

    @Override
    public void stop()
    {
    }

    @Override
    public void pause()
    {
        // Undoes what onResume registered: the same listener objects, the poll and any pending
        // timeout. The scan itself is not stopped here.
        BluetoothConnectionManager device = App.getInstance().getBluetoothConnectionManager();
        device.removeDeviceFoundListener(nodeListener);
        device.removeScanListener(connectionListener);
        nodeListener = null;
        connectionListener = null;
        pollHandler.removeCallbacksAndMessages(null);
        pollRunnable = null;
        cancelTimeouts();
    }

    @Override
    public void destroy()
    {

    }

    // -------------REAL-TIME RECEPTION---------------

    // -------------TESTING---------------


    public void addRandomNode()
    {
        // pick-out an OFFLINE NODE
        for(int i=0;i<1000;i++)
        {
            // Tries up to 1000 random slots for one whose bit is clear and sets it; the map is
            // republished even when none was found.
            int id = (int)(Math.random()*100);
            if(!rawData.getBitFlag(id))
            {
                rawData.setBitFlag(id, true);
                break;
            }
        }
        // publish the map
        publishMap(parentIds,rawData,dataSources);
    }

    public void removeRandomNode()
    {
        // Takes a random online slot offline and clears its parent before republishing; if no
        // online slot is found, the error is logged and nothing is published.
        try
        {
            int id = pickOnlineNode();
            rawData.setBitFlag(id, false);
            parentIds[id] = WtrParentId.NOT_CONNECTED;
            // publish the map
            publishMap(parentIds,rawData,dataSources);
        }
        catch(Exception ioobe)
        {
            Logger.error(ioobe, "cannot remove node");
        }
    }

    public void addRandomEdge()
    {
        // Gives a random online node a different random online node as parent, converting the slot
        // to a parent value by adding one, then publishes once and stops.
        try
        {
            int childIndex = pickOnlineNode();
            // don't pick-out self as parent
            for(int i=0;i<1000;i++)
            {
                int parentIndex = pickOnlineNode();
                if(childIndex != parentIndex)
                {
                    // 20% chance to attach to the root instead
                    parentIds[childIndex] = new WtrParentId(UInt8.clamped(parentIndex + 1));
                    if(Math.random() < 0.20f)
                    {
                        parentIds[childIndex] = WtrParentId.WBU_ROOT;
                    }

                    // publish the map
                    publishMap(parentIds,rawData,dataSources);
                    break;
                }
            }
        }
        catch(Exception ioobe)
        {
            Logger.error(ioobe, "cannot add edge");
        }

    }

    public void addRandomEdgeBackwards()
    {
    }
    // -------------TESTING---------------




    // -------------PROXY LISTENERS--------------

    private class NodeStateListener implements BleScanner.DeviceListener
    {

        @Override
        public void onDeviceFound(BaseDevice object)
        {
            // dummy
        }

        /**
         * Records the gateway update for the poll instead of processing it here. A stale nearby
         * record triggers timeout handling at once; a live one cancels the pending timeout and,
         * after a stale spell, restores the chart.
         */
        @Override
        public void onDeviceUpdated(BaseDevice object)
        {
            // only the project's gateway is of interest
            if(project == null) return;
            MacAddress gwMac = project.getGatewayMac();
            if(!object.getMacAddress().equals(gwMac)) return;
            if(!(object instanceof WbuDevice)) return;
            WbuDevice wbu = (WbuDevice)object;
            latestOverview = wbu;
            boolean overviewFresh = isOverviewFresh();
            // A non-fresh update leaves an earlier flag set, and the poll then processes this
            // newer object.
            if(overviewFresh) pendingOverview = true;
            if(wbu.getNearbyDevice().isStale())
            {
                onTimeout();
                stale = true;
            }
            else
            {
                if(stale)
                {
                    stale = false;
                    getView().showChartView();
                }
                cancelTimeouts();
            }
        }

        @Override
        public void onDeviceLost(BaseDevice object)
        {
            // dummy
        }
    }

    private class ConnectionStateListener implements BleScanner.ScanListener
    {
        @Override
        public void onScanStarted()
        {
            // Scan start and stop are mirrored into resumed and the view's state indicator; the
            // view may be detached, hence the null checks.
            resumed = true;
            if(getView() != null)
            {
                getView().onStateChanged(true);
            }
        }

        @Override
        public void onScanStopped()
        {
            // Clearing resumed keeps processOverview and onTimeout from updating the view until
            // scanning restarts.
            resumed = false;
            if(getView() != null)
            {
                getView().onStateChanged(false);
            }
            // Once scanning stops the scan timeout screen opens.
            getAppNavigator().openBluetoothScanTimeout(ScanActivityType.WTR_ROUTING_MAP);
        }

        @Override
        public void onScanTimeout()
        {
            // dummy
        }

        @Override
        public void onScanError()
        {
            resumed = false;
            // A scan error opens the scan failure screen and marks the map not resumed.
            getAppNavigator().openBluetoothScanFailure(ScanActivityType.WTR_ROUTING_MAP);
        }
    }

    // -------------PROXY LISTENERS--------------
}
