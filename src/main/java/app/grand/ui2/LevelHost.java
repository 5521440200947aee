/*
 * Supplies a job's activity, level, current experience and experience cap to the level pages.
 */
package app.grand.ui2;

import com.nvidia.devtech.NvEventQueueActivity;

public interface LevelHost {
  NvEventQueueActivity getActivity();

  int getExp();

  int getLevel();

  int getMaxExp();
}
