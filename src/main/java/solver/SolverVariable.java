/*
 * Holds one solver variable: its rank, a nine-slot coefficient vector, a value and the list of
 * rows that reference it. Rows register through addClientRow. setFinalValue and updateClientRows
 * push a change to every registered row and then empty the list. reset returns the object to its
 * starting fields so it can be reused.
 */
package solver;

import java.util.Arrays;
import app.ui.util.GrandWorkUtils;

public class SolverVariable implements Comparable {
    public static int nextId = 1;
    public int rank = -1;
    public int pivotIndex = -1;
    public int dimensionIndex = 0;
    public int type;
    public boolean inObjective;
    public boolean isConstant = false;
    public float value;
    public float[] spareCoefficients = new float[9];
    public float[] coefficients = new float[9];
    /**
     * Grows by doubling from 16; only the first clientRowCount slots are live.
     */
    public Row[] clientRows = new Row[16];
    public int clientRowCount = 0;
    public int usageCount = 0;
    public int lastPivot = -1;

    @Override
    public int compareTo(Object o) {
        SolverVariable ov = (SolverVariable) o;
        return rank - ov.rank;
    }

    @Override
    public String toString() {
        return GrandWorkUtils.newBuilder("").append(rank).toString();
    }

    public SolverVariable(int type) {
        this.type = type;
    }

    /**
     * The identity check means registering the same row again has no effect.
     */
    public final void addClientRow(Row row) {
        for (int i = 0; i < clientRowCount; i++) {
            if (clientRows[i] == row) {
                return;
            }
        }
        if (clientRowCount >= clientRows.length) {
            clientRows = Arrays.copyOf(clientRows, clientRows.length * 2);
        }
        clientRows[clientRowCount] = row;
        clientRowCount = clientRowCount + 1;
    }

    public final void removeClientRow(Row row) {
        for (int i = 0; i < clientRowCount; i++) {
            if (clientRows[i] == row) {
                for (int j = i; j < clientRowCount - 1; j++) {
                    clientRows[j] = clientRows[j + 1];
                }
                clientRowCount = clientRowCount - 1;
                return;
            }
        }
    }

    /**
     * Nulls the live client slots so the rows are no longer referenced, and sets type to 5;
     * spareCoefficients is not cleared.
     */
    public void reset() {
        type = 5;
        dimensionIndex = 0;
        rank = -1;
        pivotIndex = -1;
        value = 0;
        isConstant = false;
        lastPivot = -1;
        for (int i = 0; i < clientRowCount; i++) {
            clientRows[i] = null;
        }
        clientRowCount = 0;
        usageCount = 0;
        inObjective = false;
        Arrays.fill(coefficients, 0);
    }

    /**
     * Sets value and isConstant before notifying, so each row sees the variable as fixed. The
     * count is read once, and the list is emptied afterwards, so no row stays registered.
     */
    public void setFinalValue(Solver system, float v) {
        value = v;
        isConstant = true;
        lastPivot = -1;
        int count = clientRowCount;
        pivotIndex = -1;
        for (int i = 0; i < count; i++) {
            clientRows[i].updateFromVariable(system, this, false);
        }
        clientRowCount = 0;
    }

    /**
     * Each registered row substitutes row through updateFromRow; for an ObjectiveRow this also
     * removes row's own variable from the objective. The list is emptied afterwards.
     */
    public final void updateClientRows(Solver system, Row row) {
        int count = clientRowCount;
        for (int i = 0; i < count; i++) {
            clientRows[i].updateFromRow(system, row, false);
        }
        clientRowCount = 0;
    }
}
