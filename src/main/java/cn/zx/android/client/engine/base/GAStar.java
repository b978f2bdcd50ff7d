package cn.zx.android.client.engine.base;

import java.lang.reflect.Array;
import java.util.ArrayList;

/**
 * A* search on a row-major byte grid with eight-neighbour moves. Only one result is held, in
 * paths, which every findPath call clears and refills.
 */
public class GAStar
{

    // A* Variables

    private final boolean unwalkable = false;

    private final boolean walkable = true;

    private int onClosedList = 10;     // marker value of closed cells in whichList;
    // cells on the open list are marked with onClosedList - 1
    private final int notStarted = 0;     // whichList value of a cell on neither list
    private final int notfinished = 0;

    // Array declarations

    private final byte[] data;// map
    private final int mapColumn;// map column
    private final int mapRow;//map row

    private final int[][] whichList;
    // This is a two-dimensional array that marks whether the grid position
    // with the same x and y coordinates is on the open or closed list.

    private final int[] openList;
    // 1 dimensional binary heap holding the IDs of
    // all tiles currently on the open list.
    private final int[] openX;
    private final int[] openY;
    // 1d array stores the x and y position of
    // the 1st, 2nd, ..., nth tile on open list.

    // The following two-dimensional arrays hold the
    // x,y coordinates of the parent of each tile.
    private final int[][] parentX;
    private final int[][] parentY;
    private final int[] Fcost;        // 1d array stores the f(x,y) value of each tile
    private final int[][] Gcost;      // 2d array to store G cost
    private final int[] Hcost;        // 1d array to store H cost.

    private final int numberPeople;

    private final int[] pathLength;     // stores length of the found path
    private final int[] pathLocation;   // stores current position along the chosen path
    private final ArrayList paths;

    public static final int FOUND = 1;

    public static final int NONEXISTENT = 2;

    private static final int PHY_BLOCK = 0;
    private static final int PHY_PASS = 15;
    private static final int PHY_NONE = -1;


    public GAStar(byte[] data, int mapColumn, int mapRow)
    {
        this.data = data;
        this.mapColumn = mapColumn;
        this.mapRow = mapRow;

        numberPeople = 0;
        onClosedList = 10;

        // Heap slots and item IDs are 1-based, and a cell joins the open list at most once per
        // search, so mapColumn * mapRow + 2 entries are enough.
        openList = new int[mapColumn * mapRow + 2];
        whichList = (int[][]) Array.newInstance(int.class, mapColumn + 1, mapRow + 1);
        openX = new int[mapColumn * mapRow + 2];
        openY = new int[mapColumn * mapRow + 2];
        parentX = (int[][]) Array.newInstance(int.class, mapColumn + 1, mapRow + 1);
        parentY = (int[][]) Array.newInstance(int.class, mapColumn + 1, mapRow + 1);
        Fcost = new int[mapColumn * mapRow + 2];
        Gcost = (int[][]) Array.newInstance(int.class, mapColumn + 1, mapRow + 1);
        Hcost = new int[mapColumn * mapRow + 2];
        // numberPeople is 0, so these arrays hold one entry and only Id 0 is accepted; any other
        // Id throws ArrayIndexOutOfBoundsException.
        pathLength = new int[numberPeople + 1];
        pathLocation = new int[numberPeople + 1];

        paths = new ArrayList();
    }


    /**
     * 绝对值
     */
    private int abs(int value)
    {
        return Math.abs(value);
    }

    private boolean isCollideMap(int x, int y, int toX, int toY)
    {

        // Row-major index: with mapColumn 20, cell (3,2) is 43.
        int from = mapColumn * y + x;
        int to = mapColumn * toY + toX;

        boolean isCollide = true;

        // Only the target cell's value decides; the origin only has to fall below data.length.
        // Indexes past the end count as blocked, and any value other than PHY_BLOCK is walkable.
        if(from < data.length && to < data.length)
        {
            isCollide = data[to] == PHY_BLOCK;
        }

        return isCollide;
    }

    private GPoint transTile2ViewPos(GPoint point, int halfWidth, int halfHeight, int mapHeight)
    {
        return GPoint.make(point.x * halfWidth + halfWidth / 2, mapHeight - point.y * halfHeight - halfHeight / 2);
    }

    private boolean walkAble(int x, int y, int toX, int toY)
    {
        return !isCollideMap(x, y, toX, toY);
    }

    /**
     * @param Id:  path number for identification
     * @param Sx:  current x-coord
     * @param Sy:  current y-coord
     * @param Ex:  target x-coord
     * @param Ey:  target y-coord
     * @return FOUND or NONEXISTENT
     */
    public int findPath(int Id, int Sx, int Sy, int Ex, int Ey)

    {
        // Cleared first so that every NONEXISTENT return leaves getPath() empty.
        paths.clear();

        if (Sx == Ex && Sy == Ey && pathLocation[Id] == 0)
        {
            return NONEXISTENT;
        }

        if(!walkAble(Ex, Ey, Ex, Ey))// destination is blocked
        {
            return NONEXISTENT;
        }

        // Stale marks must be wiped before the markers restart at 10, or old values could match
        // the new ones.
        if (onClosedList > 1000000)     // reset whichList occasionally
        {
            for (int x = 0; x < mapColumn; x++)
            {
                for (int y = 0; y < mapRow; y++)
                {
                    whichList[x][y] = notStarted;
                }
            }
            onClosedList = 10;
        }

        // Each search takes two marker values above any left in whichList by earlier searches, so
        // old marks read as neither list and the grid needs no clearing: 10 becomes 12 for closed,
        // 11 for open.
        onClosedList += 2;
        int onOpenList = onClosedList - 1;

        pathLength[Id] = 0;               // reset path length to 0
        pathLocation[Id] = 0;             // reset path location to 0

        // start point outside the map
        if (Sx < 0 || Sx >= Gcost.length || Sy < 0 || Sy >= Gcost[Sx].length)
        {
            return NONEXISTENT;
        }

        int openListCount = 0;            // number of items on open list.
        int parentXval;
        int parentYval;
        int newOpenListItemID = 0;

        Gcost[Sx][Sy] = 0;


        openListCount += 1;               // the open item count has been incremented
        // The start is item ID 1, but newOpenListItemID begins at 0, so the first neighbour reuses
        // ID 1; this is harmless because the start leaves the heap on the first pass.
        openList[1] = 1;
        openX[1] = Sx;
        openY[1] = Sy;

        int whichChild;
        int whichParent;
        int testChild;
        int testParent;
        int iD;


        int findResult = 0;

        int m;
        int n;
        int x;
        int y;
        int z;
        do
        {
            // : Check for an empty open list
            if (openListCount == 0)   // stop when there are no items left in the open list
            {
                return NONEXISTENT;   // no path found, return nonexistant
            }

            // The heap root is the open item with the lowest F cost.
            parentXval = openX[openList[1]];
            parentYval = openY[openList[1]];       // remember this new closed list item.

            whichList[parentXval][parentYval] = onClosedList;


            openListCount--;                        // open list item count decrements.

            openList[1] = openList[openListCount + 1];
            /*
             * The last item on the heap moves up to position one and is
             * sifted down until the heap order is restored.
             */

            iD = 1;                                 // used to identify the new pseudo-root
            do
            {
                /* Resort the queue based on the new pseudo-root. */
                whichParent = iD;              // which parent is the current root.
                whichChild = 2 * iD;           // which child is its son. (1, 2, ..., n).
                /* identify the lesser of the two child scores */
                if (whichChild + 1 <= openListCount)
                {
                    // Ties go to the right child, and a parent equal to its child still moves
                    // down.
                    if (Fcost[openList[whichChild]] >= Fcost[openList[whichChild + 1]])
                    {
                        whichChild = whichChild + 1;
                    }
                }
                if (whichChild <= openListCount)
                {
                    if (Fcost[openList[whichParent]] >= Fcost[openList[whichChild]])
                    {
                        iD = whichChild;
                    }
                }

                if (whichParent != iD)
                {
                    testChild = openList[whichChild];
                    testParent = openList[whichParent];
                    openList[whichParent] = testChild;
                    openList[whichChild] = testParent;
                }

            }
            while (whichParent != iD);

            /*
             * Check the adjacent squares. (Its "children" -- these path
             * children are similar, conceptually, to the binary tree
             * children.). If a child node is not on the open or closed list,
             * it's added to the open list. It's also made note that its
             * parent is the new node. on the other hand, if it is on a list,
             * but with a higher path score, then reset the path score to the
             * current score, and its parent to this node.
             */
            for (y = parentYval - 1; y <= parentYval + 1; y++)
            {
                for (x = parentXval - 1; x <= parentXval + 1; x++)
                {
                    // Check Adjacent

                    if (x < 0 || y < 0 || x >= mapColumn || y >= mapRow)   // out of bounds
                    {
                        continue;
                    }
                    if ((whichList[x][y] != onClosedList) &&     // not closed and reachable
                        (walkAble(parentXval, parentYval, x, y)))
                    {

                        // diagonal moves may not cut a blocked corner
                        int corner = 0;

                        if (x == parentXval - 1)
                        {
                            if (y == parentYval - 1)
                            {
                                if (!walkAble(parentXval, parentYval, parentXval - 1, parentYval)
                                    || !walkAble(parentXval, parentYval, parentXval, parentYval - 1))
                                {
                                    corner = 1;
                                }
                            }
                            else if (y == parentYval + 1)
                            {
                                if (!walkAble(parentXval, parentYval, parentXval, parentYval + 1) ||
                                    !walkAble(parentXval, parentYval, parentXval - 1, parentYval))
                                {
                                    corner = 1;
                                }
                            }
                        }
                        else if (x == parentXval + 1)
                        {
                            if (y == parentYval - 1)
                            {
                                if (!walkAble(parentXval, parentYval, parentXval, parentYval - 1) ||
                                    !walkAble(parentXval, parentYval, parentXval + 1, parentYval))
                                {
                                    corner = 1;
                                }
                            }
                            else if (y == parentYval + 1)
                            {
                                if (!walkAble(parentXval, parentYval, parentXval + 1, parentYval) ||
                                    !walkAble(parentXval, parentYval, parentXval, parentYval + 1))
                                {
                                    corner = 1;
                                }
                            }
                        }

                        if (corner == 0)
                        {
                            if((whichList[x][y] != onOpenList))
                            {
                                openListCount += 1;			// that many items are now on open list
                                newOpenListItemID++;		// give an ID to it
                                m = openListCount;
                                n = m / 2;

                                openList[openListCount] = newOpenListItemID;// place the data

                                openX[newOpenListItemID] = x;
                                openY[newOpenListItemID] = y;
                                int newG = 0;
                                // Straight steps cost 10 and diagonal steps 14, about 10 times the
                                // square root of 2, so all costs stay integers.
                                if (abs(x - parentXval) == 1 && abs(y - parentYval) == 1)
                                {
                                    newG = 14 + Gcost[parentXval][parentYval];
                                }
                                else
                                {
                                    newG = 10 + Gcost[parentXval][parentYval];
                                }
                                Gcost[x][y] = newG;
                                // H is Manhattan distance times 10: from (2,3) to a target at
                                // (5,7) it is (3 + 4) * 10 = 70.
                                Hcost[openList[openListCount]] = (abs(x - Ex) + abs(y - Ey)) * 10;
                                Fcost[openList[openListCount]] = Gcost[x][y]
                                    + Hcost[openList[openListCount]];
                                parentX[x][y] = parentXval;	// remember the parent
                                parentY[x][y] = parentYval;

                                // sift the new item up the heap
                                while (m != 1) // While we haven't climbed the tree...
                                {
                                    // Uses <=, so a new item rises above earlier items of equal F.
                                    if (Fcost[openList[m]] <= Fcost[openList[n]])
                                    {
                                        //OpenList swap
                                        openList[m] = openList[m] + openList[n];   //OpenList swap
                                        openList[n] = openList[m] - openList[n];
                                        openList[m] = openList[m] - openList[n];

                                    }
                                    else
                                    {
                                        break;
                                    }
                                    m = m / 2;
                                    n = m / 2;
                                }
                                whichList[x][y] = onOpenList;


                            }
                            else
                            {
                                int newG = 0;
                                if (abs(x - parentXval) == 1 && abs(y - parentYval) == 1)
                                {
                                    newG = 14 + Gcost[parentXval][parentYval];
                                }
                                else
                                {
                                    newG = 10 + Gcost[parentXval][parentYval];
                                }
                                // Re-parent only on a strictly cheaper G through the current cell;
                                // H is unchanged, so F can only fall.
                                if (newG < Gcost[x][y])
                                {
                                    parentX[x][y] = parentXval;	// parent square
                                    parentY[x][y] = parentYval;

                                    Gcost[x][y] = newG;

                                    // Linear scan for the cell's heap slot; since its F only
                                    // decreased, sifting up is enough.
                                    for (z = 1; z <= openListCount; z++)
                                    {
                                        if (openX[openList[z]] == x
                                            && openY[openList[z]] == y)
                                        {
                                            Fcost[openList[z]] = Gcost[x][y]
                                                + Hcost[openList[z]];
                                            m = z;
                                            n = m / 2;

                                            while (m != 1)// While we haven't climbed the tree...
                                            {
                                                if (Fcost[openList[m]] < Fcost[openList[n]])
                                                {
                                                    //OpenList swap
                                                    openList[m] = openList[m] + openList[n];   //OpenList swap
                                                    openList[n] = openList[m] - openList[n];
                                                    openList[m] = openList[m] - openList[n];
                                                }
                                                else
                                                {
                                                    break;
                                                }
                                                m = m / 2;
                                                n = m / 2;
                                            }
                                            break;
                                        }
                                    }
                                }
                            }
                        }
                    }
                }

            }

            // the search ends once the target is on the open list
            if (whichList[Ex][Ey] == onOpenList)
            {
                findResult = FOUND;            // destination found
            }

            //success so retrace steps
        }
        while (findResult != FOUND);


        if ( findResult == FOUND)  // If the algorithm found a route...
        {
            paths.clear();

            y = Ey;
            x = Ex;

            do
            {// From the end target, locate the its ancestors.

                // This first pass only counts steps into pathLength[Id]; a target next to the
                // start gives 1.
                int tempx = parentX[x][y];
                y = parentY[x][y];
                x = tempx;
                pathLength[Id] = pathLength[Id] + 1;// Add one to the length
            }
            while (x != Sx || y != Sy);    // Are there any others?


            while(true)
            {
                // Points are stored target first and start last, and Ex and Ey are overwritten as
                // the walk moves back. GPoint.make applies the screen scale when
                // GConfig.AUTO_ADAPT_SCREEN is set, so stored coordinates may differ from tile
                // indices.
                paths.add(GPoint.make(Ex, Ey));

                int tempx = parentX[Ex][Ey];
                int tempy = parentY[Ex][Ey];

                Ex = tempx;
                Ey = tempy;

                if(Ex == Sx && Ey == Sy)
                {
                    paths.add(GPoint.make(Sx, Sy));
                    break;
                }
            }

        }

        return findResult;
    }

    /**
     * Reduces the last found path to its turning points, ordered from the start toward the target.
     * The start point is left out and the target comes last; Id, Ex and Ey are not read. With
     * unscaled points, paths [(3,2),(2,2),(1,1),(0,0)] gives [(2,2),(3,2)]: (1,1) sits on a
     * straight diagonal, and at (2,2) the slope changes from 1 to 0. A two-point path yields only
     * the target.
     */
    public ArrayList getActionPath(int Id, int Ex, int Ey)
    {
        ArrayList actionPath;

        int size = paths.size();

        if(size == 0)
        {
            actionPath = new ArrayList(0);
        }
        else
        {
            actionPath = new ArrayList();

            for (int i = size - 1; i >= 2; i--)
            {
                GPoint one = (GPoint) paths.get(i);
                GPoint two = (GPoint) paths.get(i - 1);
                GPoint three = (GPoint) paths.get(i - 2);

                if(one.x == two.x && two.x == three.x)
                {
                    continue;
                }

                if(one.y == two.y && two.y == three.y)
                {
                    continue;
                }

                // a vertical segment next to a non-vertical one is always a turn
                int dx1 = two.x - one.x;
                int dx2 = three.x - two.x;
                // Equal slopes, compared by integer division, mean the three points are collinear
                // and the middle one is not a turn.
                if(dx1 != 0 && dx2 != 0 && (two.y - one.y) / dx1 == (three.y - two.y) / dx2)
                {
                    continue;
                }

                actionPath.add(two);
            }

            actionPath.add(paths.get(0));
        }

        return actionPath;
    }

    /**
     * Returns the internal list itself, which the next findPath clears and refills.
     */
    public ArrayList getPath()
    {
        return paths;
    }
}
