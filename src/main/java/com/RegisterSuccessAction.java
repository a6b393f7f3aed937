/*
 * Shows a success message, sends the stored first and last values plus the dialog's current input
 * to the stored phone number through Navigator, then empties that input.
 */
package com;

import main.Game;

import calrarel.CalraRel;

final class RegisterSuccessAction implements Action {
    
    private final String first;
    private final String last;
    private final String phone;

    static {
        CalraRel.classLoaded("com.hi");
    }

    RegisterSuccessAction(final RegisterScreen screen, final String first, final String last, final String phone) {
        this.first = first;
        this.last = last;
        this.phone = phone;
    }
    
    public final void execute() {
        Game.showMessage("Đã gửi thông tin đăng ký thành công. Xin thoát game và chờ giây lát.");
        // First and last are joined with no space, then one space and the input: first "A", last
        // "B" and input "c" give "AB c".
        Navigator.getInstance().send(this.first + this.last + " " + Dialog.getInstance().inputText, this.phone);
        Dialog.getInstance().inputText = "";
    }

    public static void staticClinitSuperClone() {
        CalraRel.classLoaded("com.hi");
    }

    public static void staticSuperCleaningRoutine() {}
}
