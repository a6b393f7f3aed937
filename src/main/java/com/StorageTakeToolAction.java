/*
 * When run, asks EntityRegistry.selectTool for the tool at the stored index. It passes the
 * registry given at construction, the index turned back into an item id, and the fixed argument 2.
 * The registry is the one state besides the index that the action keeps, and only for this call.
 */
package com;

import calrarel.CalraRel;

final class StorageTakeToolAction implements Action {

   private EntityRegistry registry;
   private final int toolIndex;

   static {
      CalraRel.classLoaded("com.gq");
   }

   StorageTakeToolAction(EntityRegistry registry, int toolIndex) {
      this.registry = registry;
      this.toolIndex = toolIndex;
   }

   public final void execute() {
      // Adding 101 maps a tool index back to an item id, the reverse of StorageToolMenuItem. For example, 6 gives
      // 107.
      EntityRegistry.selectTool(this.registry, this.toolIndex + 101, 2);
   }

   public static void staticClinitSuperClone() {
      CalraRel.classLoaded("com.gq");
   }

   public static void staticSuperCleaningRoutine() {}
}
