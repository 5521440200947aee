/*
 * Keeps the solver's objective as a list of variables, each with a nine-slot coefficient vector,
 * plus a constant term held by Row. pickPivot scans that list for the variable whose vector is
 * most negative when read from slot 8 down to slot 0, and returns null when no vector leads with a
 * negative value. updateFromRow substitutes a reference row into the objective: it folds each of
 * that row's entries into the vectors, then drops the row's own variable. addVariable and
 * removeVariable keep the list and each variable's inObjective flag in step. The cursor field is
 * shared scratch that these methods overwrite as they go.
 */
package solver;

import java.util.Arrays;
import java.util.Comparator;
import app.ui.util.GrandWorkUtils;

public class ObjectiveRow extends Row {
    /**
     * Starting length of both arrays; addVariable grows them by doubling.
     */
    public int capacity = 128;
    /**
     * Number of live slots in variables; every loop in this class stops at size and ignores
     * entries beyond it.
     */
    public int size = 0;
    public SolverVariable[] variables = new SolverVariable[capacity];
    public SolverVariable[] sortedVariables = new SolverVariable[capacity];
    /**
     * Scratch holder that initFromVariable, pickPivot, updateFromRow and toString point at
     * whichever variable they are working on; it still holds the last one after they return.
     */
    public VariableCursor cursor = new VariableCursor(this);

    @Override
    public SolverVariable pickPivot(Solver s, boolean[] exclude) {
        int bestIdx = -1;
        for (int i = 0; i < size; i++) {
            SolverVariable v = variables[i];
            if (exclude[v.rank]) {
                continue;
            }
            cursor.variable = v;
            // Until a first candidate exists, a variable qualifies only by the sign of its own
            // vector; after that it must beat the current best.
            if (bestIdx == -1) {
                // the highest non-zero coefficient decides; all zero is no candidate
                boolean negative = false;
                // Slot 8 is the most significant, so a vector with slot 8 = 0, slot 7 = -3 and
                // slot 0 = +5 counts as negative and becomes the first candidate.
                for (int c = 8; c >= 0; c--) {
                    if (cursor.variable.coefficients[c] > 0) {
                        break;
                    } else if (cursor.variable.coefficients[c] < 0) {
                        negative = true;
                        break;
                    }
                }
                if (negative) {
                    bestIdx = i;
                }
            } else {
                SolverVariable best = variables[bestIdx];
                boolean better = false;
                // Compares the two vectors lexicographically from slot 8 down and stops at the
                // first slot that differs. For best (0, -1, ...) and current (0, -2, ...) read
                // from slot 8, slot 7 differs with -2 < -1, so current wins. Anything below a best
                // that leads negative must itself lead negative.
                for (int c = 8; c >= 0; c--) {
                    float bestVal = best.coefficients[c];
                    float curVal = cursor.variable.coefficients[c];

                    if (curVal == bestVal) {
                        continue;
                    }
                    if (curVal < bestVal) {
                        better = true;
                    } else {
                        better = false;
                    }
                    break;
                }
                // Only a strictly smaller vector replaces the best, so among equal vectors the
                // earliest one in the list is kept.
                if (better) {
                    bestIdx = i;
                }
            }
        }
        // Reached when no variable survives the exclusions with a negative leading slot, including
        // when the list is empty.
        if (bestIdx == -1) {
            return null;
        }
        return variables[bestIdx];
    }

    @Override
    public void initFromVariable(SolverVariable variable) {
        cursor.variable = variable;
        Arrays.fill(variable.coefficients, 0);
        variable.coefficients[variable.dimensionIndex] = 1;
        addVariable(variable);
    }

    @Override
    public void updateFromRow(Solver system, Row referenceRow, boolean checkCoeff) {
        SolverVariable refVar = referenceRow.variable;
        if (refVar == null) return;
        Row.Entries entries = referenceRow.columns;
        // This local shadows the field size, so adding or removing objective variables inside the
        // loop does not change how many reference entries are read.
        int size = entries.size();
        for (int i = 0; i < size; i++) {
            SolverVariable v = entries.variableAt(i);
            float amount = entries.valueAt(i);
            cursor.variable = v;
            boolean allNearZero = true;
            if (v.inObjective) {
                for (int dim = 0; dim < 9; dim++) {
                    float prev = cursor.variable.coefficients[dim];
                    // Example: prev 0.5, amount 2 and reference coefficient -0.25 give 0.5 - 0.5 =
                    // 0, which the next check stores as exact zero.
                    cursor.variable.coefficients[dim] = prev + amount * refVar.coefficients[dim];
                    // Values within 0.0001 of zero become 0 so that round-off does not keep a
                    // variable alive; a variable whose nine slots all end up zero is removed
                    // below.
                    if (Math.abs(cursor.variable.coefficients[dim]) < 0.0001f) {
                        cursor.variable.coefficients[dim] = 0;
                    } else {
                        allNearZero = false;
                    }
                }
                if (allNearZero) {
                    removeVariable(cursor.variable);
                }
                // Cleared so that the add step after this branch does not list again a variable
                // that is already in the objective.
                allNearZero = false;
            } else {
                // A variable not yet in the objective gets a fresh vector: its old coefficients
                // are overwritten, not accumulated. allNearZero stays true, so it is added below
                // even if every slot is zero.
                for (int dim = 0; dim < 9; dim++) {
                    float coeff = refVar.coefficients[dim];
                    if (coeff != 0) {
                        float result = amount * coeff;
                        if (Math.abs(result) < 0.0001f) {
                            result = 0;
                        }
                        cursor.variable.coefficients[dim] = result;
                    } else {
                        cursor.variable.coefficients[dim] = 0;
                    }
                }
            }
            if (allNearZero) {
                addVariable(v);
            }
            constantValue += amount * referenceRow.constantValue;
        }
        // The reference row's own variable has been substituted away, so it leaves the objective;
        // removeVariable does nothing if it was not listed.
        removeVariable(refVar);
    }

    @Override
    public void clear() {
        size = 0;
        constantValue = 0;
    }

    public ObjectiveRow(SolverCache cache) {
        super(cache);
    }

    @Override
    public String toString() {
        String txt = "";
        txt += " goal -> (" + constantValue + ")";
        txt += " : ";
        for (int i = 0; i < size; i++) {
            SolverVariable v = variables[i];
            cursor.variable = v;
            txt = GrandWorkUtils.newBuilder(txt).append(cursor).append(" ").toString();
        }
        return txt;
    }

    @Override
    public boolean isEmpty() {
        return size == 0;
    }

    /**
     * Appends v without checking for duplicates, so adding the same variable twice lists it twice.
     * It then marks v as in the objective and registers this row with v; addClientRow ignores a
     * row that is already registered.
     */
    public final void addVariable(SolverVariable v) {
        if (size + 1 > variables.length) {
            variables = Arrays.copyOf(variables, variables.length * 2);
            sortedVariables = Arrays.copyOf(variables, variables.length * 2);
        }
        variables[size] = v;
        size++;
        if (size > 1 && variables[size - 1].rank > v.rank) {
            for (int i = 0; i < size; i++) {
                sortedVariables[i] = variables[i];
            }
            Arrays.sort(sortedVariables, 0, size, new Comparator() {
                @Override
                public int compare(Object o1, Object o2) {
                    return ((SolverVariable) o1).rank - ((SolverVariable) o2).rank;
                }
            });
            for (int i = 0; i < size; i++) {
                variables[i] = sortedVariables[i];
            }
        }

        v.inObjective = true;
        v.addClientRow(this);
    }

    /**
     * Removes the first occurrence by identity and shifts the tail left, keeping the order. If v
     * is absent, nothing changes, including its inObjective flag.
     */
    public final void removeVariable(SolverVariable v) {
        for (int i = 0; i < size; i++) {
            if (variables[i] == v) {
                for (int j = i; j < size - 1; j++) {
                    variables[j] = variables[j + 1];
                }
                size--;
                v.inObjective = false;
                return;
            }
        }
    }

    /**
     * Printable view of one variable's coefficient vector, used by the row's toString.
     */
    public class VariableCursor {
        public SolverVariable variable;

        /**
         * The row argument is not stored.
         */
        public VariableCursor(ObjectiveRow row) {}

        @Override
        public String toString() {
            String txt = "[ ";
            if (variable != null) {
                for (int i = 0; i < 9; i++) {
                    txt = GrandWorkUtils.newBuilder(txt).append(variable.coefficients[i]).append(" ").toString();
                }
            }
            // When variable is null this yields "[ ] null".
            txt += "] " + variable;
            return txt;
        }
    }
}
