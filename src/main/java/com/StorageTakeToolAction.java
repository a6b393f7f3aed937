package com;

import calrarel.CalraRel;

final class StorageTakeToolAction implements Action {

   private EntityRegistry registry;
   private final int plot;

   static {
      CalraRel.classLoaded("com.gq");
   }

   StorageTakeToolAction(EntityRegistry registry, int spriteId) {
      this.registry = registry;
      this.plot = spriteId;
   }

   public final void execute() {
      // Adding 101 maps a sprite index back to an item id, the reverse of StorageToolMenuItem. For example, 6 gives
      // 107.
      EntityRegistry.selectTool(this.registry, this.plot + 101, 2);
   }

   public static void staticClinitSuperClone() {
      CalraRel.classLoaded("com.gq");
   }

   public static void staticSuperCleaningRoutine() {}
}
