/*
 * Binds an EntityRegistry and an AnimalType at construction, so that a menu item can later hand
 * that fixed animal to the registry. The static methods repeat the class registration or do
 * nothing.
 */
package com;

import calrarel.CalraRel;

final class ChooseAnimalAction implements Action {

   private EntityRegistry registry;
   private final AnimalType animal;

   static {
      CalraRel.classLoaded("com.go");
   }

   ChooseAnimalAction(EntityRegistry registry, AnimalType animal) {
      this.registry = registry;
      this.animal = animal;
   }

   public final void execute() {
      // Passes the animal bound at construction to the registry's chooseAnimal.
      this.registry.chooseAnimal(this.animal);
   }

   public static void staticClinitSuperClone() {
      CalraRel.classLoaded("com.go");
   }

   public static void staticSuperCleaningRoutine() {}
}
