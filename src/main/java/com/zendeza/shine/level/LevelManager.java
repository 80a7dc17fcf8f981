/*
 * Runs the current level. It loads a satellite's map into a layout, traces light rays from
 * emitters through the pieces after each move or rotation, checks the receivers for a solution,
 * and tracks moves, rotations and stars. Piece changes arrive through Instances.cellEvents, and
 * results go out through Instances.levelEvents. loadSatellite must run first, because it sets
 * planet, satellite, the move budget and the layout that every later call relies on.
 */
package com.zendeza.shine.level;

import com.badlogic.gdx.maps.tiled.TiledMap;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Array;
import com.zendeza.shine.Instances;
import com.zendeza.shine.LevelScoring;
import com.zendeza.shine.MapHelper;
import com.zendeza.shine.MapParser;
import com.zendeza.shine.board.piece.Emitter;
import com.zendeza.shine.board.piece.Piece;
import com.zendeza.shine.board.piece.Ray;
import com.zendeza.shine.board.piece.Receiver;
import com.zendeza.shine.database.BaseScore;
import com.zendeza.shine.database.HighScore;

import java.util.Date;

/**
 * Single shared state for the current level: the layout, the move counter, the move budget and the
 * best score. It reacts to pieces being moved or rotated.
 */
public final class LevelManager implements CellListener {
    private static LevelManager instance = null;
    public TiledMap map;
    public HighScore scoreRecord;
    public Planet planet;
    public Satellite satellite;
    /**
     * Moves left before a star is lost. It starts at the three-star threshold and is refilled
     * once, when dropping from three to two stars.
     */
    public int movesLeft;
    /**
     * All pieces of the working layout in one list, rebuilt by loadLayout; findCellAlongRay
     * searches it.
     */
    private Array elements = new Array();
    public final LayoutState layout = new LayoutState();
    private MapParser mapLoader = new MapParser();
    /**
     * The layout as loaded, kept untouched so restart can rebuild the board from it.
     */
    private LayoutState initialLayout = new LayoutState();
    /**
     * Rays traced by the last update; cleared at the start of each update and by reset.
     */
    public final Array traces = new Array();
    public final BaseScore moveCounter = new BaseScore();
    /**
     * Set by update; loseStarIfOutOfMoves reads it so a solved board keeps its stars.
     */
    private boolean solved = false;

    /**
     * Registers itself with Instances.cellEvents; getInstance builds it only once.
     */
    private LevelManager() {
        Instances.cellEvents.add(this);
    }

    /**
     * Returns the index-th piece (0-based, nearest first) on the ray's line past its start, or
     * null when there are fewer. Piece positions sit 0.5 below ray coordinates. For an EST ray
     * from (2.5, 1.5), a piece at (3, 1) matches since 1 == 1.5 - 0.5 and 3 > 2, but one at (2, 1)
     * does not.
     */
    private Piece findCellAlongRay(final Ray ray, final int index) {
        final Array cells = new Array();
        for (final Piece piece : (Iterable<Piece>) elements) {
            switch(ray.direction) {
                case EST:
                    if (piece.position.y == ray.start.y - 0.5f && piece.position.x > ray.start.x - 0.5f) {
                        cells.add(piece);
                        break;
                    }
                    break;
                case NORD:
                    if (piece.position.x == ray.start.x - 0.5f && piece.position.y > ray.start.y - 0.5f) {
                        cells.add(piece);
                        break;
                    }
                    break;
                case OUEST:
                    if (piece.position.y == ray.start.y - 0.5f && piece.position.x < ray.start.x - 0.5f) {
                        cells.add(piece);
                        break;
                    }
                    break;
                case SUD:
                    if (piece.position.x == ray.start.x - 0.5f && piece.position.y < ray.start.y - 0.5f) {
                        cells.add(piece);
                        break;
                    }
                    break;
            }
        }
        cells.sort(new DirectionComparator(ray));
        // The list is rebuilt and sorted on every call, so update walks a ray by asking for index
        // 0, 1, 2 and so on.
        return (index >= cells.size) ? null : ((Piece) cells.get(index));
    }

    public static LevelManager getInstance() {
        if (LevelManager.instance == null) {
            LevelManager.instance = new LevelManager();
        }
        return LevelManager.instance;
    }

    /**
     * elements gathers the pieces held by layout, so tracing and moves act on the working copy
     * while initialLayout stays as loaded for restart.
     */
    private void loadLayout(final LayoutState levelData) {
        layout.copyFrom(levelData);
        initialLayout.copyFrom(levelData);
        elements.clear();
        elements.addAll(layout.emitters);
        elements.addAll(layout.filters);
        elements.addAll(layout.mirrors);
        elements.addAll(layout.obstacles);
        elements.addAll(layout.receivers);
    }

    /**
     * When the budget reaches 0 on an unsolved board, drops one star but never below 1. Going from
     * 3 to 2 refills the budget with the gap between thresholds; e.g. thresholds of 5 for three
     * stars and 8 for two give 3 more moves. Going from 2 to 1 gives no refill.
     */
    private void loseStarIfOutOfMoves() {
        if (movesLeft == 0 && !solved && moveCounter.stars > 1) {
            if (moveCounter.stars == 3) {
                movesLeft = LevelScoring.getStarThreshold(satellite, 2) - LevelScoring.getStarThreshold(satellite, 3);
            }
            --moveCounter.stars;
        }
    }

    /**
     * Counts down only while moves remain and more than one star is held, so at one star movesLeft
     * stays unchanged.
     */
    private void spendMove() {
        if (movesLeft > 0 && moveCounter.stars > 1) {
            --movesLeft;
        }
    }

    /**
     * Copies the counters into the record, creating one on the first win. It then gives the stars
     * to the satellite, recomputes the planet's totals, and writes to the database on a new
     * thread. ScoreSaveTask reads scoreRecord from this manager when it runs.
     */
    private void saveScore() {
        if (scoreRecord == null) {
            scoreRecord = new HighScore();
        }
        scoreRecord.date = new Date();
        scoreRecord.moves = moveCounter.moves;
        scoreRecord.rotations = moveCounter.rotations;
        scoreRecord.satellite = moveCounter.satellite;
        scoreRecord.stars = moveCounter.stars;
        satellite.stars = scoreRecord.stars;
        satellite.planet.refresh();
        (new Thread(new ScoreSaveTask(this))).start();
    }

    /**
     * Recomputes all light paths from scratch. One ray is made per emitter, and then each queued
     * ray walks the pieces on its line until one sets its end; any rays returned by propagate join
     * the queue. Afterwards every piece gets update(), and the receivers are checked for a
     * solution.
     */
    private void update() {
        traces.clear();
        final Array emitters = layout.emitters;
        final Array rays = new Array();
        for (final Emitter emitter : (Iterable<Emitter>) emitters) {
            // new Vector2 copies the centre, so the ray's start is its own vector.
            final Vector2 pos = new Vector2(emitter.computeCenter());
            final Ray ray = new Ray(pos, emitter.direction, emitter.color);
            ray.source = emitter;
            rays.add(ray);
        }
        for (final Piece element : (Iterable<Piece>) elements) {
            // Every piece is prepared before any ray reaches it and finalised by update() after
            // all rays are traced.
            element.beginUpdate();
        }
        do {
            final Ray currentRay = (Ray) rays.first();
            int cellIndex = 0;
            // A ray stops at the first piece that sets its end, or when its line has no more
            // pieces; it is then stored as a trace.
            for (Piece cell = this.findCellAlongRay(currentRay, cellIndex); currentRay.end == null && cell != null; cell = this.findCellAlongRay(currentRay, ++cellIndex)) {
                final Ray[] propRays = cell.propagate(currentRay);

                // If the cell emits new rays, remove the traces it emitted before
                if (propRays != null) {
                    // A piece that emits again replaces its earlier output, so traces sourced from
                    // it are dropped. The index does not advance after a removal, because the next
                    // trace shifts into that slot.
                    int traceIndex = 0;
                    while (traceIndex < traces.size) {
                        final Ray trace = (Ray) traces.get(traceIndex);
                        if (trace.source == cell) {
                            traces.removeValue(trace, true);
                            continue;
                        }
                        ++traceIndex;
                    }
                    rays.addAll(propRays);
                }
            }
            this.traces.add(currentRay);
            rays.removeValue(currentRay, true);
        }
        while (rays.size > 0);
        for (final Piece piece : (Iterable<Piece>) elements) {
            piece.update();
        }
        final Array receivers = layout.receivers;
        final int receiverCount = receivers.size;
        int j = 0;
        boolean foundSolution;
        // Stops at the first mismatch; a level with no receivers counts as solved.
        for (foundSolution = true; foundSolution && j < receiverCount; foundSolution &= ((Receiver) receivers.get(j)).targetColor.equals(((Receiver) receivers.get(j)).currentColor), ++j) {}
        solved = foundSolution;
        if (planet != null && satellite != null && foundSolution) {
            // Fewer moves plus rotations beats the record, a tie does not, and with no record any
            // solution counts; e.g. record 7 and now 6 triggers a save.
            final boolean betterScore = scoreRecord == null || moveCounter.getMovesAndRotations() < scoreRecord.getMovesAndRotations();
            if (betterScore) {
                saveScore();
            }
            // Sent for every solved state, even when the score is not better.
            Instances.levelEvents.notifyUpdated(satellite, moveCounter, betterScore);
        }
    }

    /**
     * Forces a rating: sets 99 moves and 99 rotations with the given stars and saves when a level
     * is loaded. It always reports a new record, and KeyInputListener's numpad keys call it.
     */
    public final void setStars(final int stars) {
        moveCounter.moves = 99;
        moveCounter.rotations = 99;
        moveCounter.stars = stars;
        if (planet != null && satellite != null) {
            saveScore();
        }
        Instances.levelEvents.notifyUpdated(satellite, moveCounter, true);
    }

    /**
     * Order matters: loseStarIfOutOfMoves runs after update so it sees this move's solved state,
     * and a solving move never costs a star.
     */
    @Override
    public final void onCellMoved(final Piece piece) {
        ++moveCounter.moves;
        spendMove();
        update();
        loseStarIfOutOfMoves();
    }

    /**
     * Same order as onCellMoved, but counts a rotation instead of a move.
     */
    @Override
    public final void onCellRotated(final Piece piece) {
        ++moveCounter.rotations;
        spendMove();
        update();
        loseStarIfOutOfMoves();
    }

    /**
     * Disposes the previous map and sets planet, satellite and the three-star budget. It then
     * resets the counters, parses levels/planet1-crystal/<number>.tmx, loads the stored record,
     * and traces once before announcing the switch.
     */
    public final void loadSatellite(final Satellite newLevel) {
        if (map != null) {
            map.dispose();
        }
        final Satellite previousLevel = satellite;
        movesLeft = LevelScoring.getStarThreshold(newLevel, 3);
        planet = newLevel.planet;
        satellite = newLevel;
        moveCounter.satellite = newLevel;
        // Runs after satellite is assigned, so the budget it recomputes is the new level's.
        reset();
        map = MapHelper.loadMap("levels/planet1-crystal/" + newLevel.number + ".tmx");
        // Gives the parser a new empty LayoutState to fill for this map.
        mapLoader.levelData = new LayoutState();
        mapLoader.loadLevel(map);
        loadLayout(mapLoader.levelData);
        scoreRecord = HighScore.load(satellite);
        update();
        Instances.levelEvents.notifySwitched(previousLevel, satellite);
    }

    /**
     * From satellite 30 this wraps to 1, matching the 30 satellites each Planet creates; with no
     * planet it does nothing.
     */
    public final void nextLevel() {
        if (planet != null) {
            final boolean lastLevel = satellite.number == 30;
            if (!lastLevel) {
                loadSatellite(planet.getSatellite(satellite.number + 1));
            }
            else {
                loadSatellite(planet.getSatellite(1));
            }
        }
    }

    /**
     * From satellite 1 this wraps to 30.
     */
    public final void previousLevel() {
        if (planet != null) {
            final boolean firstLevel = satellite.number == 1;
            if (!firstLevel) {
                loadSatellite(planet.getSatellite(satellite.number - 1));
            }
            else {
                loadSatellite(planet.getSatellite(30));
            }
        }
    }

    /**
     * Restores three stars, the full budget, zero counters and no traces, but leaves the pieces
     * where they are.
     */
    public final void reset() {
        if (satellite != null) {
            movesLeft = LevelScoring.getStarThreshold(satellite, 3);
        }
        traces.clear();
        moveCounter.moves = 0;
        moveCounter.rotations = 0;
        moveCounter.stars = 3;
    }

    /**
     * Rebuilds the pieces from initialLayout and re-traces, then sends notifyLoaded rather than
     * notifySwitched because the level is unchanged.
     */
    public final void restart() {
        reset();
        loadLayout(initialLayout);
        update();
        Instances.levelEvents.notifyLoaded(satellite);
    }
}
