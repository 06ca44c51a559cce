/*
 * Walks a layout dependency graph from one node while carrying an offset, and returns the smallest
 * or largest offset reached. Each walk follows edges to nodes of other tasks and adds the target
 * node's weight. It crosses a task's own span only from the task's end node when finding the
 * minimum, or from its start node when finding the maximum.
 */
package max;

import java.util.ArrayList;
import androidx.constraintlayout.core.widgets.analyzer.DependencyNode;

public final class CriticalPathCalculator {
    public SolverTask leadTask;
    public ArrayList<SolverTask> tasks;

    /**
     * A node whose task is a BarrierRun ends the walk and returns offset unchanged. Edges to nodes
     * of the same task are skipped.
     */
    public static long minimumOffset(DependencyNode node, long offset) {
        SolverTask task = node.task;
        ArrayList edges = node.edges;
        if (task instanceof BarrierRun) {
            return offset;
        }
        int size = edges.size();
        long min = offset;
        for (int i = 0; i < size; i++) {
            Dependency dependency = (Dependency) edges.get(i);
            if (dependency instanceof DependencyNode) {
                DependencyNode node2 = (DependencyNode) dependency;
                if (node2.task != task) {
                    min = Math.min(min, minimumOffset(node2, node2.weight + offset));
                }
            }
        }
        DependencyNode finish = task.endNode;
        DependencyNode start = task.startNode;
        // Reaching the end node steps back across the task: with offset 100, duration 30 and start
        // weight 5, the candidates are the walk from the start node at 70 and 70 - 5 = 65.
        if (node == finish) {
            long remainingTime = offset - task.getDuration();
            return Math.min(Math.min(min, minimumOffset(start, remainingTime)), remainingTime - start.weight);
        }
        return min;
    }

    public static long maximumOffset(DependencyNode node, long offset) {
        SolverTask task = node.task;
        ArrayList edges = node.edges;
        if (task instanceof BarrierRun) {
            return offset;
        }
        int size = edges.size();
        long max = offset;
        for (int i = 0; i < size; i++) {
            Dependency dependency = (Dependency) edges.get(i);
            if (dependency instanceof DependencyNode) {
                DependencyNode node2 = (DependencyNode) dependency;
                if (node2.task != task) {
                    max = Math.max(max, maximumOffset(node2, node2.weight + offset));
                }
            }
        }
        DependencyNode start = task.startNode;
        DependencyNode finish = task.endNode;
        // This mirrors the end-node case: offset 100, duration 30 and end weight 5 give the walk
        // from the end node at 130 and the value 125.
        if (node == start) {
            long remainingTime = task.getDuration() + offset;
            return Math.max(Math.max(max, maximumOffset(finish, remainingTime)), remainingTime - finish.weight);
        }
        return max;
    }
}
