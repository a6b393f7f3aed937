/*
 * Static arrays of Vietnamese label text for menus, tabs, questions and status lines, where each
 * entry's place in its array matters. The static block registers the class with CalraRel, and
 * staticClinitSuperClone does the same again and then assigns every array anew from the same
 * literals. staticSuperCleaningRoutine does nothing, so the arrays stay set between a clean and a
 * re-run.
 */
package com;

import calrarel.CalraRel;

/**
 * Static label tables. The field initializers and staticClinitSuperClone hold the same literals
 * and must be edited together.
 */
public final class MenuStrings {

    static {
        // Registers this class with CalraRel when it loads. staticClinitSuperClone repeats the
        // call.
        CalraRel.classLoaded("com.y");
    }

    // --- Names of the card and board games ---
    public static String[] boardGameNames = new String[] {
        "Tiến lên", "Phỏm", "Cờ tướng", "Caro"
    };

    // --- Menu options for selecting the number of players ---
    public static String[] playerCountOptions = new String[] {
        "Solo 2 người", "3 người", "4 người"
    };

    // --- Level labels ---
    // index 0: main level, 1: farm level,
    // 2: level, 3: fishing level
    public static String[] densityLabels = new String[] { "C.độ chính: ", "C.độ nông trại: ", "Cấp độ", "Cấp độ câu cá: " };

    // --- Names of the 10 farm items ---
    // indices 0-5: fertilizer and sprays, 6-9: animals
    public static String[] farmItemNames = new String[] {
        "Phân bón", "Thuốc trừ sâu", "Thuốc diệt cỏ", "Thuốc bổ",
        "Thuốc 2", "Thuốc 3", "Gà", "Bò", "Heo", "Chó"
    };

    // --- Action names (jump, lie down, sit, kneel) ---
    public static String[] animalActions = new String[] { "Nhảy", "Nằm", "Ngồi bệt", "Quỳ" };

    // --- Game room tiers (beginner, intermediate, expert) ---
    public static String[] shopLevelNames = new String[] { "Phòng sơ cấp", "Phòng trung cấp", "Phòng cao thủ" };

    // --- Settings labels: show/hide options for name, directions and sound ---
    public static String[][] villageMenuTexts = new String[][] {
        { "hiện", "ẩn", "Tên" },
        { "hiện", "ẩn", "Chỉ đường" },
        { "", "", "âm thanh" }
    };

    // --- Names of the 6 area types ---
    public static String[] areaTypeNames = new String[] { "Khu nhà ở", "Khu sinh thái", "Khu giải trí", "Công viên", "Khu cao cấp", "Nông trại" };

    // --- Feeding questions (index 0-2 for cow/pig/dog) ---
    public static String[] animalFeedQuestions = new String[] { "Bạn muốn cho bò ăn không ?", "Bạn muốn cho heo ăn không ?", "Bạn muốn cho chó ăn không ?" };

    // --- Friend and ranking tab names ---
    public static String[] friendRankNames = new String[] { "Bạn bè", "Top đại gia", "Top cao thủ", "Phú nông", "Thần nông" };

    // --- Login labels: full text vs short text ---
    public static String[] loginMenuLabels = new String[] { "Đăng nhập", "Đ.Nhập" };
    /**
     * Parallels loginMenuLabels: the full text is at index 0 and the short text at index 1.
     */
    public static String[] registerMenuLabels = new String[] { "Đăng ký", "Đ.Ký" };

    // --- Short status labels ---
    public static String[] statusLabels = new String[] { "C.Độ: ", "T.Thiện", "G.Rối", "S.Điệu", "V.Vẻ", "S.Khỏe" };

    // --- Money menu labels: top up, transfer, self ---
    public static String[] paymentMenuLabels = new String[] { "Nạp tiền", "Chuyển tiền", "Bản thân" };

    // --- Transfer direction labels between the main and the farm account ---
    public static String[] transferNotes = new String[] { "TK chính Ă TK nông trại", "TK nông trại Ă TK chính" };

    // --- Gender names ---
    public static String[] genderNames = new String[] { "Nam", "Nữ" };

    // Re-runs the static initialization for CalraRel
    public static void staticClinitSuperClone() {
        // Assigns every array anew, so any element changed at runtime is reset; a new field added
        // above must also be added here, or it keeps whatever it last held.
        CalraRel.classLoaded("com.y");
        // Four game names in the same order as the field.
        boardGameNames = new String[] { "Tiến lên", "Phỏm", "Cờ tướng", "Caro" };
        // Index i labels a table of i + 2 players: 0 for two, 1 for three, 2 for four.
        playerCountOptions = new String[] { "Solo 2 người", "3 người", "4 người" };
        // Entries 0, 1 and 3 end in ": " so a number can follow directly; entry 2 has no
        // separator.
        densityLabels = new String[] { "C.độ chính: ", "C.độ nông trại: ", "Cấp độ", "Cấp độ câu cá: " };
        // Item indices 0-9 follow the index comment on the field above.
        farmItemNames = new String[] {
            "Phân bón", "Thuốc trừ sâu", "Thuốc diệt cỏ", "Thuốc bổ",
            "Thuốc 2", "Thuốc 3", "Gà", "Bò", "Heo", "Chó"
        };
        // Four action names, in the same order as the field.
        animalActions = new String[] { "Nhảy", "Nằm", "Ngồi bệt", "Quỳ" };
        // Tiers run from index 0, the lowest, to index 2, the highest.
        shopLevelNames = new String[] { "Phòng sơ cấp", "Phòng trung cấp", "Phòng cao thủ" };
        // Each row has three entries: two state texts, then the row label at index 2. The last row
        // has empty state texts.
        villageMenuTexts = new String[][] {
            { "hiện", "ẩn", "Tên" },
            { "hiện", "ẩn", "Chỉ đường" },
            { "", "", "âm thanh" }
        };
        // Six area names; the farm is the last, at index 5.
        areaTypeNames = new String[] { "Khu nhà ở", "Khu sinh thái", "Khu giải trí", "Công viên", "Khu cao cấp", "Nông trại" };
        // The order cow, pig, dog matches Bò, Heo, Chó at farmItemNames indexes 7 to 9.
        animalFeedQuestions = new String[] { "Bạn muốn cho bò ăn không ?", "Bạn muốn cho heo ăn không ?", "Bạn muốn cho chó ăn không ?" };
        // Five tab names; index 0 is the friends tab.
        friendRankNames = new String[] { "Bạn bè", "Top đại gia", "Top cao thủ", "Phú nông", "Thần nông" };
        // Index 0 is the full label and index 1 the short one, as in registerMenuLabels.
        loginMenuLabels = new String[] { "Đăng nhập", "Đ.Nhập" };
        registerMenuLabels = new String[] { "Đăng ký", "Đ.Ký" };
        // Only index 0 ends in ": "; the other five are bare short labels.
        statusLabels = new String[] { "C.Độ: ", "T.Thiện", "G.Rối", "S.Điệu", "V.Vẻ", "S.Khỏe" };
        paymentMenuLabels = new String[] { "Nạp tiền", "Chuyển tiền", "Bản thân" };
        // The two entries name opposite directions; index 0 runs from the main account to the farm
        // one.
        transferNotes = new String[] { "TK chính Ă TK nông trại", "TK nông trại Ă TK chính" };
        // Two entries, index 0 and 1.
        genderNames = new String[] { "Nam", "Nữ" };
    }

    /**
     * Empty, so unlike GameMidlet's routine it leaves every array assigned.
     */
    public static void staticSuperCleaningRoutine() {
    }
}
