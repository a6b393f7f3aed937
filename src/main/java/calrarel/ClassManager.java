/*
 * Maps a string key to one of 168 classes in the com, main and unnamed packages and calls one
 * static hook on the matched class. reinitClass calls staticClinitSuperClone and cleanClass calls
 * staticSuperCleaningRoutine. Both walk the same key-to-class pairs, in the same order, through an
 * if-else chain of String.equals tests, so the first exact match wins and the chain stops there.
 * The class keeps no fields, and a call's only effect is the single hook it reaches. Neither
 * method calls the other, so any sequence such as clearing a class and then reinitialising it is
 * the caller's choice.
 */
package calrarel;

import com.NetworkSender;
import com.BattleScreen;
import com.ChatListener;
import com.Piece;
import com.Coordinate;
import com.GameScreen;
import com.Navigator;
import com.SpriteData;
import com.TextStyle;
import com.PacketHandler;
import com.PacketSender;
import com.LoaderMarker;
import com.AnimatedLabel;
import com.CommandSender;
import com.TileSheet;
import com.MessageDialog;
import com.ChasingSprite;
import com.Card;
import com.PhomController;
import com.DragMode;
import com.Layer;
import com.GameState;
import com.Sheep;
import com.Setting;
import com.Table;
import com.FriendManager;
import com.Screen;
import com.GamePacketHandler;
import com.FishingPacketSender;
import com.ShopPacketHandler;
import com.PhomPacketHandler;
import com.MenuItem;
import com.PhomConfig;
import com.Scene;
import com.Entry;
import com.Ticker;
import com.Dialog;
import com.PlayerAvatar;
import com.EntityRegistry;
import com.ScreenManager;
import com.PacketDispatcher;
import com.Camera;
import com.HeartEffect;
import com.ResourceLoader;
import com.ItemRef;
import com.Bubble;
import com.Flags;
import com.GoodsInfo;
import com.FarmNetwork;
import com.GomokuScreen;
import com.HitEffect;
import com.CommandBar;
import com.PlayerData;
import com.GameWorld;
import com.NetworkRequests;
import com.ShopScreen;
import com.AppConfig;
import com.Tween;
import com.Hud;
import com.Panel;
import com.PlacedItem;
import com.ButtonPainter;
import com.PromoOffer;
import com.PlayerStats;
import com.Indicator;
import com.TextInputPad;
import com.Gauge;
import com.ZoneScreen;
import com.SoundManager;
import com.BeautySalonScreen;
import com.NetPacket;
import com.SettingsScreen;
import com.ServerRequestSender;
import com.GuestSprite;
import com.BusAnimation;
import com.MovingSprite;
import com.FrameData;
import com.ScrollableTextBox;
import com.FloatingText;
import com.FlowerEffect;
import com.SpriteFrame;
import com.Rc4Cipher;
import com.MatchResultPanel;
import com.CardRegistry;
import com.ServerConnection;
import com.Overlay;
import com.WorldObject;
import com.MathUtil;
import com.SplashScreen;
import com.Tile;
import com.Point3;
import com.StringTriple;
import com.RoomListScreen;
import com.BaseSprite;
import com.CropPlot;
import com.TienLenPacketHandler;
import com.MovableEntity;
import com.Menu;
import com.Notifier;
import com.ToastMessage;
import com.MenuPanel;
import com.ShopNpc;
import com.ParkScreen;
import com.MapCell;
import com.BoardView;
import com.ChatBox;
import com.ConsumablePart;
import com.AnimalType;
import com.MapScreen;
import com.RegisterCodeAction;
import com.ExitGameAction2;
import com.ShowRegisterAlertAction;
import com.MenuStrings;
import com.SpriteDrawer;

import main.GameMidlet;
import main.Game;

import unnamed.FBMidlet;
import unnamed.SessionSetter;
import unnamed.SmsBox;
import unnamed.SmsSender;
import unnamed.SettingsStore;
import unnamed.ProfileFormLoader;
import unnamed.PageListLoader;
import unnamed.ItemDetailLoader;
import unnamed.ItemListLoader;
import unnamed.SplashExit;
import unnamed.FormLoader;
import unnamed.StringListLoader;
import unnamed.Utils;
import unnamed.AboutCanvas;
import unnamed.FeedItem;
import unnamed.MenuDispatcher;
import unnamed.ServiceException;
import unnamed.TextSubmitter;
import unnamed.LoadingCanvas;
import unnamed.PageLoader;
import unnamed.PageTurner;
import unnamed.Browser;
import unnamed.PageSwitchThread;
import unnamed.SessionCookieParser;
import unnamed.ListItemLoader;
import unnamed.SplashCanvas;
import unnamed.ThreadViewListener;
import unnamed.PokeListListener;
import unnamed.ListDetailListener;
import unnamed.PokeListener;
import unnamed.FriendsListListener;
import unnamed.UserListListener;
import unnamed.ConfirmListener;
import unnamed.TextUpdateListener;
import unnamed.ConfirmDialogListener;
import unnamed.FormOwner;
import unnamed.StringListOwner;
import unnamed.LoginThread;
import unnamed.LoadingCanvas.CancelThread;
import unnamed.MenuOwner;
import unnamed.ExitThread;
import unnamed.FriendListListener;
import unnamed.SearchOwner;
import unnamed.LoginOptionsListener;
import unnamed.WallLoadContext;
import unnamed.WallPostListener;
import unnamed.ListLoadContext;
import unnamed.PageNavListener;
import unnamed.ReplyListener;
import unnamed.MessageComposeListener;
import unnamed.ListSelectListener;
import unnamed.BackToListListener;

/**
 * Declared abstract, with no fields and only static methods, so it is used purely through calls
 * such as ClassManager.cleanClass(key) and is never instantiated here.
 */
public abstract class ClassManager
{
	// Looks the class up by its key and reruns its static initialisation.
	public static void reinitClass(String className) {
		// This first comparison dereferences className, so a null key throws NullPointerException
		// before any hook runs. Matching is exact and case-sensitive: "COM.AE" or " com.ae" with a
		// leading space matches nothing. The position of a branch sets the cost of a lookup.
		// "com.ae" needs one equals call, "com.e" needs 27, the final key "z" needs 168, and an
		// unknown key also runs all 168 tests before falling out.
		if (className.equals("com.ae")) {
			// Nothing here catches exceptions, so anything thrown by the hook propagates straight
			// to whoever called reinitClass.
			NetworkSender.staticClinitSuperClone();
		} else if (className.equals("com.ak")) {
			BattleScreen.staticClinitSuperClone();
		}  else if (className.equals("com.ar")) {
			ChatListener.staticClinitSuperClone();
		}  else if (className.equals("com.au")) {
			Piece.staticClinitSuperClone();
		}  else if (className.equals("com.av")) {
			Coordinate.staticClinitSuperClone();
		}  else if (className.equals("com.ax")) {
			GameScreen.staticClinitSuperClone();
		}  else if (className.equals("com.ay")) {
			Navigator.staticClinitSuperClone();
		}  else if (className.equals("com.az")) {
			SpriteData.staticClinitSuperClone();
		}  else if (className.equals("com.bd")) {
			TextStyle.staticClinitSuperClone();
		}  else if (className.equals("com.bf")) {
			PacketHandler.staticClinitSuperClone();
		}  else if (className.equals("com.bj")) {
			PacketSender.staticClinitSuperClone();
		}  else if (className.equals("com.bp")) {
			LoaderMarker.staticClinitSuperClone();
		}  else if (className.equals("com.bt")) {
			AnimatedLabel.staticClinitSuperClone();
		}  else if (className.equals("com.bx")) {
			CommandSender.staticClinitSuperClone();
		}  else if (className.equals("com.by")) {
			TileSheet.staticClinitSuperClone();
		}  else if (className.equals("com.c")) {
			MessageDialog.staticClinitSuperClone();
		}  else if (className.equals("com.cb")) {
			ChasingSprite.staticClinitSuperClone();
		}  else if (className.equals("com.cu")) {
			Card.staticClinitSuperClone();
		}  else if (className.equals("com.cz")) {
			PhomController.staticClinitSuperClone();
		}  else if (className.equals("com.d")) {
			DragMode.staticClinitSuperClone();
		}  else if (className.equals("com.da")) {
			Layer.staticClinitSuperClone();
		}  else if (className.equals("com.df")) {
			GameState.staticClinitSuperClone();
		}  else if (className.equals("com.dh")) {
			Sheep.staticClinitSuperClone();
		}  else if (className.equals("com.di")) {
			Setting.staticClinitSuperClone();
		}  else if (className.equals("com.dk")) {
			Table.staticClinitSuperClone();
		}  else if (className.equals("com.do_")) {
			FriendManager.staticClinitSuperClone();
		}  else if (className.equals("com.e")) {
			Screen.staticClinitSuperClone();
		}  else if (className.equals("com.ee")) {
			GamePacketHandler.staticClinitSuperClone();
		}  else if (className.equals("com.ef")) {
			FishingPacketSender.staticClinitSuperClone();
		}  else if (className.equals("com.eg")) {
			ShopPacketHandler.staticClinitSuperClone();
		}  else if (className.equals("com.eh")) {
			PhomPacketHandler.staticClinitSuperClone();
		}  else if (className.equals("com.ei")) {
			MenuItem.staticClinitSuperClone();
		}  else if (className.equals("com.eq")) {
			PhomConfig.staticClinitSuperClone();
		}  else if (className.equals("com.ew")) {
			Scene.staticClinitSuperClone();
		}  else if (className.equals("com.ey")) {
			Entry.staticClinitSuperClone();
		}  else if (className.equals("com.ez")) {
			Ticker.staticClinitSuperClone();
		}  else if (className.equals("com.f")) {
			Dialog.staticClinitSuperClone();
		}  else if (className.equals("com.fa")) {
			PlayerAvatar.staticClinitSuperClone();
		}  else if (className.equals("com.fb")) {
			EntityRegistry.staticClinitSuperClone();
		}  else if (className.equals("com.fc")) {
			ScreenManager.staticClinitSuperClone();
		}  else if (className.equals("com.fd")) {
			PacketDispatcher.staticClinitSuperClone();
		}  else if (className.equals("com.fg")) {
			Camera.staticClinitSuperClone();
		}  else if (className.equals("com.fh")) {
			HeartEffect.staticClinitSuperClone();
		}  else if (className.equals("com.fm")) {
			ResourceLoader.staticClinitSuperClone();
		}  else if (className.equals("com.g")) {
			ItemRef.staticClinitSuperClone();
		}  else if (className.equals("com.gb")) {
			Bubble.staticClinitSuperClone();
		}  else if (className.equals("com.gd")) {
			Flags.staticClinitSuperClone();
		}  else if (className.equals("com.gj")) {
			GoodsInfo.staticClinitSuperClone();
		}  else if (className.equals("com.gs")) {
			FarmNetwork.staticClinitSuperClone();
		}  else if (className.equals("com.gz")) {
			GomokuScreen.staticClinitSuperClone();
		}  else if (className.equals("com.h")) {
			HitEffect.staticClinitSuperClone();
		}  else if (className.equals("com.hb")) {
			CommandBar.staticClinitSuperClone();
		}  else if (className.equals("com.hc")) {
			PlayerData.staticClinitSuperClone();
		}  else if (className.equals("com.he")) {
			GameWorld.staticClinitSuperClone();
		}  else if (className.equals("com.hr")) {
			NetworkRequests.staticClinitSuperClone();
		}  else if (className.equals("com.i")) {
			ShopScreen.staticClinitSuperClone();
		}  else if (className.equals("com.ia")) {
			AppConfig.staticClinitSuperClone();
		}  else if (className.equals("com.ic")) {
			Tween.staticClinitSuperClone();
		}  else if (className.equals("com.id")) {
			Hud.staticClinitSuperClone();
		}  else if (className.equals("com.ie")) {
			Panel.staticClinitSuperClone();
		}  else if (className.equals("com.if_")) {
			PlacedItem.staticClinitSuperClone();
		}  else if (className.equals("com.ig")) {
			ButtonPainter.staticClinitSuperClone();
		}  else if (className.equals("com.ih")) {
			PromoOffer.staticClinitSuperClone();
		}  else if (className.equals("com.ii")) {
			PlayerStats.staticClinitSuperClone();
		}  else if (className.equals("com.ik")) {
			Indicator.staticClinitSuperClone();
		}  else if (className.equals("com.il")) {
			TextInputPad.staticClinitSuperClone();
		}  else if (className.equals("com.io")) {
			Gauge.staticClinitSuperClone();
		}  else if (className.equals("com.is")) {
			ZoneScreen.staticClinitSuperClone();
		}  else if (className.equals("com.iu")) {
			SoundManager.staticClinitSuperClone();
		}  else if (className.equals("com.iy")) {
			BeautySalonScreen.staticClinitSuperClone();
		}  else if (className.equals("com.jd")) {
			NetPacket.staticClinitSuperClone();
		}  else if (className.equals("com.jg")) {
			SettingsScreen.staticClinitSuperClone();
		}  else if (className.equals("com.jh")) {
			ServerRequestSender.staticClinitSuperClone();
		}  else if (className.equals("com.jm")) {
			GuestSprite.staticClinitSuperClone();
		}  else if (className.equals("com.jq")) {
			BusAnimation.staticClinitSuperClone();
		}  else if (className.equals("com.jr")) {
			MovingSprite.staticClinitSuperClone();
		}  else if (className.equals("com.jt")) {
			FrameData.staticClinitSuperClone();
		}  else if (className.equals("com.ju")) {
			ScrollableTextBox.staticClinitSuperClone();
		}  else if (className.equals("com.jx")) {
			FloatingText.staticClinitSuperClone();
		}  else if (className.equals("com.jy")) {
			FlowerEffect.staticClinitSuperClone();
		}  else if (className.equals("com.jz")) {
			SpriteFrame.staticClinitSuperClone();
		}  else if (className.equals("com.ka")) {
			Rc4Cipher.staticClinitSuperClone();
		}  else if (className.equals("com.ke")) {
			MatchResultPanel.staticClinitSuperClone();
		}  else if (className.equals("com.kg")) {
			CardRegistry.staticClinitSuperClone();
		}  else if (className.equals("com.km")) {
			ServerConnection.staticClinitSuperClone();
		}  else if (className.equals("com.ko")) {
			Overlay.staticClinitSuperClone();
		}  else if (className.equals("com.kp")) {
			WorldObject.staticClinitSuperClone();
		}  else if (className.equals("com.kt")) {
			MathUtil.staticClinitSuperClone();
		}  else if (className.equals("com.kz")) {
			SplashScreen.staticClinitSuperClone();
		}  else if (className.equals("com.le")) {
			Tile.staticClinitSuperClone();
		}  else if (className.equals("com.lm")) {
			Point3.staticClinitSuperClone();
		}  else if (className.equals("com.lv")) {
			StringTriple.staticClinitSuperClone();
		}  else if (className.equals("com.mb")) {
			RoomListScreen.staticClinitSuperClone();
		}  else if (className.equals("com.mc")) {
			BaseSprite.staticClinitSuperClone();
		}  else if (className.equals("com.mf")) {
			CropPlot.staticClinitSuperClone();
		}  else if (className.equals("com.mo")) {
			TienLenPacketHandler.staticClinitSuperClone();
		}  else if (className.equals("com.mp")) {
			MovableEntity.staticClinitSuperClone();
		}  else if (className.equals("com.mq")) {
			Menu.staticClinitSuperClone();
		}  else if (className.equals("com.ms")) {
			Notifier.staticClinitSuperClone();
		}  else if (className.equals("com.mz")) {
			ToastMessage.staticClinitSuperClone();
		}  else if (className.equals("com.na")) {
			MenuPanel.staticClinitSuperClone();
		}  else if (className.equals("com.nb")) {
			ShopNpc.staticClinitSuperClone();
		}  else if (className.equals("com.o")) {
			ParkScreen.staticClinitSuperClone();
		}  else if (className.equals("com.p")) {
			MapCell.staticClinitSuperClone();
		}  else if (className.equals("com.q")) {
			BoardView.staticClinitSuperClone();
		}  else if (className.equals("com.r")) {
			ChatBox.staticClinitSuperClone();
		}  else if (className.equals("com.u")) {
			ConsumablePart.staticClinitSuperClone();
		}  else if (className.equals("com.v")) {
			AnimalType.staticClinitSuperClone();
		}  else if (className.equals("com.w")) {
			MapScreen.staticClinitSuperClone();
		}  else if (className.equals("com.xa")) {
			RegisterCodeAction.staticClinitSuperClone();
		}  else if (className.equals("com.xb")) {
			ExitGameAction2.staticClinitSuperClone();
		}  else if (className.equals("com.xd")) {
			ShowRegisterAlertAction.staticClinitSuperClone();
		}  else if (className.equals("com.y")) {
			MenuStrings.staticClinitSuperClone();
		}  else if (className.equals("com.z")) {
			SpriteDrawer.staticClinitSuperClone();
		}  else if (className.equals("main.GameMidlet")) {
			GameMidlet.staticClinitSuperClone();
		}  else if (className.equals("main.f")) {
			Game.staticClinitSuperClone();
		}  else if (className.equals("aa")) {
			ThreadViewListener.staticClinitSuperClone();
		}  else if (className.equals("ab")) {
			SettingsStore.staticClinitSuperClone();
		}  else if (className.equals("ac")) {
			PokeListListener.staticClinitSuperClone();
		}  else if (className.equals("a")) {
			SmsSender.staticClinitSuperClone();
		}  else if (className.equals("ad")) {
			SessionSetter.staticClinitSuperClone();
		}  else if (className.equals("ae")) {
			ListDetailListener.staticClinitSuperClone();
		}  else if (className.equals("af")) {
			ProfileFormLoader.staticClinitSuperClone();
		}  else if (className.equals("ag")) {
			PageListLoader.staticClinitSuperClone();
		}  else if (className.equals("ah")) {
			ItemDetailLoader.staticClinitSuperClone();
		}  else if (className.equals("ai")) {
			PokeListener.staticClinitSuperClone();
		}  else if (className.equals("aj")) {
			ItemListLoader.staticClinitSuperClone();
		}  else if (className.equals("ak")) {
			FriendsListListener.staticClinitSuperClone();
		}  else if (className.equals("al")) {
			UserListListener.staticClinitSuperClone();
		}  else if (className.equals("am")) {
			ConfirmListener.staticClinitSuperClone();
		}  else if (className.equals("an")) {
			TextUpdateListener.staticClinitSuperClone();
		}  else if (className.equals("ao")) {
			ConfirmDialogListener.staticClinitSuperClone();
		}  else if (className.equals("ap")) {
			SplashExit.staticClinitSuperClone();
		}  else if (className.equals("aq")) {
			FormOwner.staticClinitSuperClone();
		}  else if (className.equals("ar")) {
			FormLoader.staticClinitSuperClone();
		}  else if (className.equals("as")) {
			StringListOwner.staticClinitSuperClone();
		}  else if (className.equals("at")) {
			StringListLoader.staticClinitSuperClone();
		}  else if (className.equals("au")) {
			Utils.staticClinitSuperClone();
		}  else if (className.equals("av")) {
			AboutCanvas.staticClinitSuperClone();
		}  else if (className.equals("aw")) {
			LoginThread.staticClinitSuperClone();
		}  else if (className.equals("ax")) {
			CancelThread.staticClinitSuperClone();
		}  else if (className.equals("b")) {
			FeedItem.staticClinitSuperClone();
		}  else if (className.equals("c")) {
			MenuOwner.staticClinitSuperClone();
		}  else if (className.equals("d")) {
			MenuDispatcher.staticClinitSuperClone();
		}  else if (className.equals("e")) {
			ServiceException.staticClinitSuperClone();
		}  else if (className.equals("FBMidlet")) {
			FBMidlet.staticClinitSuperClone();
		}  else if (className.equals("f")) {
			ExitThread.staticClinitSuperClone();
		}  else if (className.equals("g")) {
			FriendListListener.staticClinitSuperClone();
		}  else if (className.equals("h")) {
			SearchOwner.staticClinitSuperClone();
		}  else if (className.equals("i")) {
			TextSubmitter.staticClinitSuperClone();
		}  else if (className.equals("j")) {
			LoginOptionsListener.staticClinitSuperClone();
		}  else if (className.equals("k")) {
			LoadingCanvas.staticClinitSuperClone();
		}  else if (className.equals("l")) {
			PageLoader.staticClinitSuperClone();
		}  else if (className.equals("m")) {
			WallLoadContext.staticClinitSuperClone();
		}  else if (className.equals("n")) {
			WallPostListener.staticClinitSuperClone();
		}  else if (className.equals("o")) {
			ListLoadContext.staticClinitSuperClone();
		}  else if (className.equals("p")) {
			PageTurner.staticClinitSuperClone();
		}  else if (className.equals("q")) {
			PageNavListener.staticClinitSuperClone();
		}  else if (className.equals("r")) {
			Browser.staticClinitSuperClone();
		}  else if (className.equals("s")) {
			PageSwitchThread.staticClinitSuperClone();
		}  else if (className.equals("SmsBox")) {
			SmsBox.staticClinitSuperClone();
		}  else if (className.equals("t")) {
			SessionCookieParser.staticClinitSuperClone();
		}  else if (className.equals("u")) {
			ReplyListener.staticClinitSuperClone();
		}  else if (className.equals("v")) {
			MessageComposeListener.staticClinitSuperClone();
		}  else if (className.equals("w")) {
			ListSelectListener.staticClinitSuperClone();
		}  else if (className.equals("x")) {
			ListItemLoader.staticClinitSuperClone();
		}  else if (className.equals("y")) {
			SplashCanvas.staticClinitSuperClone();
		}  else if (className.equals("z")) {
			BackToListListener.staticClinitSuperClone();
		} 
	}
	
	// Looks the class up by its key and clears its static state.
	public static void cleanClass(String className) {
		// This chain mirrors the one in reinitClass key for key and class for class, so a key that
		// reaches a class there reaches the same class here. A class added to only one chain would
		// be reachable by only one of the two hooks. As before, a null className throws
		// NullPointerException on this first test.
		if (className.equals("com.ae")) {
			// As in reinitClass, an exception from the hook reaches the caller unchanged. Once a
			// key has matched, no later branch is tried, even if the hook fails.
			NetworkSender.staticSuperCleaningRoutine();
		} else if (className.equals("com.ak")) {
			BattleScreen.staticSuperCleaningRoutine();
		}  else if (className.equals("com.ar")) {
			ChatListener.staticSuperCleaningRoutine();
		}  else if (className.equals("com.au")) {
			Piece.staticSuperCleaningRoutine();
		}  else if (className.equals("com.av")) {
			Coordinate.staticSuperCleaningRoutine();
		}  else if (className.equals("com.ax")) {
			GameScreen.staticSuperCleaningRoutine();
		}  else if (className.equals("com.ay")) {
			Navigator.staticSuperCleaningRoutine();
		}  else if (className.equals("com.az")) {
			SpriteData.staticSuperCleaningRoutine();
		}  else if (className.equals("com.bd")) {
			TextStyle.staticSuperCleaningRoutine();
		}  else if (className.equals("com.bf")) {
			PacketHandler.staticSuperCleaningRoutine();
		}  else if (className.equals("com.bj")) {
			PacketSender.staticSuperCleaningRoutine();
		}  else if (className.equals("com.bp")) {
			LoaderMarker.staticSuperCleaningRoutine();
		}  else if (className.equals("com.bt")) {
			AnimatedLabel.staticSuperCleaningRoutine();
		}  else if (className.equals("com.bx")) {
			CommandSender.staticSuperCleaningRoutine();
		}  else if (className.equals("com.by")) {
			TileSheet.staticSuperCleaningRoutine();
		}  else if (className.equals("com.c")) {
			// "com.c" does not match "com.cb" or "com.cu", because equals needs the whole string
			// to agree. Those keys go on to ChasingSprite and Card.
			MessageDialog.staticSuperCleaningRoutine();
		}  else if (className.equals("com.cb")) {
			ChasingSprite.staticSuperCleaningRoutine();
		}  else if (className.equals("com.cu")) {
			Card.staticSuperCleaningRoutine();
		}  else if (className.equals("com.cz")) {
			PhomController.staticSuperCleaningRoutine();
		}  else if (className.equals("com.d")) {
			DragMode.staticSuperCleaningRoutine();
		}  else if (className.equals("com.da")) {
			Layer.staticSuperCleaningRoutine();
		}  else if (className.equals("com.df")) {
			GameState.staticSuperCleaningRoutine();
		}  else if (className.equals("com.dh")) {
			Sheep.staticSuperCleaningRoutine();
		}  else if (className.equals("com.di")) {
			Setting.staticSuperCleaningRoutine();
		}  else if (className.equals("com.dk")) {
			Table.staticSuperCleaningRoutine();
		}  else if (className.equals("com.do_")) {
			// The trailing underscore is needed here as well. "com.do" would leave FriendManager
			// untouched, with nothing to signal the miss.
			FriendManager.staticSuperCleaningRoutine();
		}  else if (className.equals("com.e")) {
			// "com.e" is found at the 27th comparison, as in reinitClass, and does not shadow
			// "com.ee", which reaches GamePacketHandler next.
			Screen.staticSuperCleaningRoutine();
		}  else if (className.equals("com.ee")) {
			GamePacketHandler.staticSuperCleaningRoutine();
		}  else if (className.equals("com.ef")) {
			FishingPacketSender.staticSuperCleaningRoutine();
		}  else if (className.equals("com.eg")) {
			ShopPacketHandler.staticSuperCleaningRoutine();
		}  else if (className.equals("com.eh")) {
			PhomPacketHandler.staticSuperCleaningRoutine();
		}  else if (className.equals("com.ei")) {
			MenuItem.staticSuperCleaningRoutine();
		}  else if (className.equals("com.eq")) {
			PhomConfig.staticSuperCleaningRoutine();
		}  else if (className.equals("com.ew")) {
			Scene.staticSuperCleaningRoutine();
		}  else if (className.equals("com.ey")) {
			Entry.staticSuperCleaningRoutine();
		}  else if (className.equals("com.ez")) {
			Ticker.staticSuperCleaningRoutine();
		}  else if (className.equals("com.f")) {
			Dialog.staticSuperCleaningRoutine();
		}  else if (className.equals("com.fa")) {
			PlayerAvatar.staticSuperCleaningRoutine();
		}  else if (className.equals("com.fb")) {
			EntityRegistry.staticSuperCleaningRoutine();
		}  else if (className.equals("com.fc")) {
			ScreenManager.staticSuperCleaningRoutine();
		}  else if (className.equals("com.fd")) {
			PacketDispatcher.staticSuperCleaningRoutine();
		}  else if (className.equals("com.fg")) {
			Camera.staticSuperCleaningRoutine();
		}  else if (className.equals("com.fh")) {
			HeartEffect.staticSuperCleaningRoutine();
		}  else if (className.equals("com.fm")) {
			ResourceLoader.staticSuperCleaningRoutine();
		}  else if (className.equals("com.g")) {
			ItemRef.staticSuperCleaningRoutine();
		}  else if (className.equals("com.gb")) {
			Bubble.staticSuperCleaningRoutine();
		}  else if (className.equals("com.gd")) {
			Flags.staticSuperCleaningRoutine();
		}  else if (className.equals("com.gj")) {
			GoodsInfo.staticSuperCleaningRoutine();
		}  else if (className.equals("com.gs")) {
			FarmNetwork.staticSuperCleaningRoutine();
		}  else if (className.equals("com.gz")) {
			GomokuScreen.staticSuperCleaningRoutine();
		}  else if (className.equals("com.h")) {
			HitEffect.staticSuperCleaningRoutine();
		}  else if (className.equals("com.hb")) {
			CommandBar.staticSuperCleaningRoutine();
		}  else if (className.equals("com.hc")) {
			PlayerData.staticSuperCleaningRoutine();
		}  else if (className.equals("com.he")) {
			GameWorld.staticSuperCleaningRoutine();
		}  else if (className.equals("com.hr")) {
			NetworkRequests.staticSuperCleaningRoutine();
		}  else if (className.equals("com.i")) {
			ShopScreen.staticSuperCleaningRoutine();
		}  else if (className.equals("com.ia")) {
			AppConfig.staticSuperCleaningRoutine();
		}  else if (className.equals("com.ic")) {
			Tween.staticSuperCleaningRoutine();
		}  else if (className.equals("com.id")) {
			Hud.staticSuperCleaningRoutine();
		}  else if (className.equals("com.ie")) {
			Panel.staticSuperCleaningRoutine();
		}  else if (className.equals("com.if_")) {
			// Only "com.if_" reaches PlacedItem; the key without the underscore falls through.
			PlacedItem.staticSuperCleaningRoutine();
		}  else if (className.equals("com.ig")) {
			ButtonPainter.staticSuperCleaningRoutine();
		}  else if (className.equals("com.ih")) {
			PromoOffer.staticSuperCleaningRoutine();
		}  else if (className.equals("com.ii")) {
			PlayerStats.staticSuperCleaningRoutine();
		}  else if (className.equals("com.ik")) {
			Indicator.staticSuperCleaningRoutine();
		}  else if (className.equals("com.il")) {
			TextInputPad.staticSuperCleaningRoutine();
		}  else if (className.equals("com.io")) {
			Gauge.staticSuperCleaningRoutine();
		}  else if (className.equals("com.is")) {
			ZoneScreen.staticSuperCleaningRoutine();
		}  else if (className.equals("com.iu")) {
			SoundManager.staticSuperCleaningRoutine();
		}  else if (className.equals("com.iy")) {
			BeautySalonScreen.staticSuperCleaningRoutine();
		}  else if (className.equals("com.jd")) {
			NetPacket.staticSuperCleaningRoutine();
		}  else if (className.equals("com.jg")) {
			SettingsScreen.staticSuperCleaningRoutine();
		}  else if (className.equals("com.jh")) {
			ServerRequestSender.staticSuperCleaningRoutine();
		}  else if (className.equals("com.jm")) {
			GuestSprite.staticSuperCleaningRoutine();
		}  else if (className.equals("com.jq")) {
			BusAnimation.staticSuperCleaningRoutine();
		}  else if (className.equals("com.jr")) {
			MovingSprite.staticSuperCleaningRoutine();
		}  else if (className.equals("com.jt")) {
			FrameData.staticSuperCleaningRoutine();
		}  else if (className.equals("com.ju")) {
			ScrollableTextBox.staticSuperCleaningRoutine();
		}  else if (className.equals("com.jx")) {
			FloatingText.staticSuperCleaningRoutine();
		}  else if (className.equals("com.jy")) {
			FlowerEffect.staticSuperCleaningRoutine();
		}  else if (className.equals("com.jz")) {
			SpriteFrame.staticSuperCleaningRoutine();
		}  else if (className.equals("com.ka")) {
			Rc4Cipher.staticSuperCleaningRoutine();
		}  else if (className.equals("com.ke")) {
			MatchResultPanel.staticSuperCleaningRoutine();
		}  else if (className.equals("com.kg")) {
			CardRegistry.staticSuperCleaningRoutine();
		}  else if (className.equals("com.km")) {
			ServerConnection.staticSuperCleaningRoutine();
		}  else if (className.equals("com.ko")) {
			Overlay.staticSuperCleaningRoutine();
		}  else if (className.equals("com.kp")) {
			WorldObject.staticSuperCleaningRoutine();
		}  else if (className.equals("com.kt")) {
			MathUtil.staticSuperCleaningRoutine();
		}  else if (className.equals("com.kz")) {
			SplashScreen.staticSuperCleaningRoutine();
		}  else if (className.equals("com.le")) {
			Tile.staticSuperCleaningRoutine();
		}  else if (className.equals("com.lm")) {
			Point3.staticSuperCleaningRoutine();
		}  else if (className.equals("com.lv")) {
			StringTriple.staticSuperCleaningRoutine();
		}  else if (className.equals("com.mb")) {
			RoomListScreen.staticSuperCleaningRoutine();
		}  else if (className.equals("com.mc")) {
			BaseSprite.staticSuperCleaningRoutine();
		}  else if (className.equals("com.mf")) {
			CropPlot.staticSuperCleaningRoutine();
		}  else if (className.equals("com.mo")) {
			TienLenPacketHandler.staticSuperCleaningRoutine();
		}  else if (className.equals("com.mp")) {
			MovableEntity.staticSuperCleaningRoutine();
		}  else if (className.equals("com.mq")) {
			Menu.staticSuperCleaningRoutine();
		}  else if (className.equals("com.ms")) {
			Notifier.staticSuperCleaningRoutine();
		}  else if (className.equals("com.mz")) {
			ToastMessage.staticSuperCleaningRoutine();
		}  else if (className.equals("com.na")) {
			MenuPanel.staticSuperCleaningRoutine();
		}  else if (className.equals("com.nb")) {
			ShopNpc.staticSuperCleaningRoutine();
		}  else if (className.equals("com.o")) {
			ParkScreen.staticSuperCleaningRoutine();
		}  else if (className.equals("com.p")) {
			MapCell.staticSuperCleaningRoutine();
		}  else if (className.equals("com.q")) {
			BoardView.staticSuperCleaningRoutine();
		}  else if (className.equals("com.r")) {
			ChatBox.staticSuperCleaningRoutine();
		}  else if (className.equals("com.u")) {
			ConsumablePart.staticSuperCleaningRoutine();
		}  else if (className.equals("com.v")) {
			AnimalType.staticSuperCleaningRoutine();
		}  else if (className.equals("com.w")) {
			MapScreen.staticSuperCleaningRoutine();
		}  else if (className.equals("com.xa")) {
			RegisterCodeAction.staticSuperCleaningRoutine();
		}  else if (className.equals("com.xb")) {
			ExitGameAction2.staticSuperCleaningRoutine();
		}  else if (className.equals("com.xd")) {
			ShowRegisterAlertAction.staticSuperCleaningRoutine();
		}  else if (className.equals("com.y")) {
			MenuStrings.staticSuperCleaningRoutine();
		}  else if (className.equals("com.z")) {
			// This is the last com-prefixed entry. The bare "z" at the end of the chain is a
			// separate key for BackToListListener.
			SpriteDrawer.staticSuperCleaningRoutine();
		}  else if (className.equals("main.GameMidlet")) {
			// GameMidlet's key is its package-qualified name, unlike Game's key on the next test.
			GameMidlet.staticSuperCleaningRoutine();
		}  else if (className.equals("main.f")) {
			// Game is cleaned through "main.f", the same key reinitClass uses for it, reached at
			// the 116th test. "main.Game" matches nothing.
			Game.staticSuperCleaningRoutine();
		}  else if (className.equals("aa")) {
			// The bare keys begin here, as in reinitClass. "ae" cleans ListDetailListener, whereas
			// "com.ae" cleaned NetworkSender, so the prefix must be kept exactly as listed.
			ThreadViewListener.staticSuperCleaningRoutine();
		}  else if (className.equals("ab")) {
			SettingsStore.staticSuperCleaningRoutine();
		}  else if (className.equals("ac")) {
			PokeListListener.staticSuperCleaningRoutine();
		}  else if (className.equals("a")) {
			// "a" comes after "ac" but cannot be shadowed by it, because equals on "ac" fails for
			// the one-letter key.
			SmsSender.staticSuperCleaningRoutine();
		}  else if (className.equals("ad")) {
			SessionSetter.staticSuperCleaningRoutine();
		}  else if (className.equals("ae")) {
			ListDetailListener.staticSuperCleaningRoutine();
		}  else if (className.equals("af")) {
			ProfileFormLoader.staticSuperCleaningRoutine();
		}  else if (className.equals("ag")) {
			PageListLoader.staticSuperCleaningRoutine();
		}  else if (className.equals("ah")) {
			ItemDetailLoader.staticSuperCleaningRoutine();
		}  else if (className.equals("ai")) {
			PokeListener.staticSuperCleaningRoutine();
		}  else if (className.equals("aj")) {
			ItemListLoader.staticSuperCleaningRoutine();
		}  else if (className.equals("ak")) {
			// "ak" cleans FriendsListListener, not the BattleScreen that "com.ak" reaches, so a
			// key with its package dropped silently targets another class.
			FriendsListListener.staticSuperCleaningRoutine();
		}  else if (className.equals("al")) {
			UserListListener.staticSuperCleaningRoutine();
		}  else if (className.equals("am")) {
			ConfirmListener.staticSuperCleaningRoutine();
		}  else if (className.equals("an")) {
			TextUpdateListener.staticSuperCleaningRoutine();
		}  else if (className.equals("ao")) {
			ConfirmDialogListener.staticSuperCleaningRoutine();
		}  else if (className.equals("ap")) {
			SplashExit.staticSuperCleaningRoutine();
		}  else if (className.equals("aq")) {
			FormOwner.staticSuperCleaningRoutine();
		}  else if (className.equals("ar")) {
			FormLoader.staticSuperCleaningRoutine();
		}  else if (className.equals("as")) {
			StringListOwner.staticSuperCleaningRoutine();
		}  else if (className.equals("at")) {
			StringListLoader.staticSuperCleaningRoutine();
		}  else if (className.equals("au")) {
			Utils.staticSuperCleaningRoutine();
		}  else if (className.equals("av")) {
			AboutCanvas.staticSuperCleaningRoutine();
		}  else if (className.equals("aw")) {
			LoginThread.staticSuperCleaningRoutine();
		}  else if (className.equals("ax")) {
			// CancelThread is cleaned only through "ax". Cleaning LoadingCanvas through "k" does
			// not reach its nested class, so each needs its own call.
			CancelThread.staticSuperCleaningRoutine();
		}  else if (className.equals("b")) {
			FeedItem.staticSuperCleaningRoutine();
		}  else if (className.equals("c")) {
			MenuOwner.staticSuperCleaningRoutine();
		}  else if (className.equals("d")) {
			MenuDispatcher.staticSuperCleaningRoutine();
		}  else if (className.equals("e")) {
			ServiceException.staticSuperCleaningRoutine();
		}  else if (className.equals("FBMidlet")) {
			// The uppercase key must match exactly, at the 146th test.
			FBMidlet.staticSuperCleaningRoutine();
		}  else if (className.equals("f")) {
			ExitThread.staticSuperCleaningRoutine();
		}  else if (className.equals("g")) {
			FriendListListener.staticSuperCleaningRoutine();
		}  else if (className.equals("h")) {
			SearchOwner.staticSuperCleaningRoutine();
		}  else if (className.equals("i")) {
			TextSubmitter.staticSuperCleaningRoutine();
		}  else if (className.equals("j")) {
			LoginOptionsListener.staticSuperCleaningRoutine();
		}  else if (className.equals("k")) {
			LoadingCanvas.staticSuperCleaningRoutine();
		}  else if (className.equals("l")) {
			PageLoader.staticSuperCleaningRoutine();
		}  else if (className.equals("m")) {
			WallLoadContext.staticSuperCleaningRoutine();
		}  else if (className.equals("n")) {
			WallPostListener.staticSuperCleaningRoutine();
		}  else if (className.equals("o")) {
			ListLoadContext.staticSuperCleaningRoutine();
		}  else if (className.equals("p")) {
			PageTurner.staticSuperCleaningRoutine();
		}  else if (className.equals("q")) {
			PageNavListener.staticSuperCleaningRoutine();
		}  else if (className.equals("r")) {
			Browser.staticSuperCleaningRoutine();
		}  else if (className.equals("s")) {
			PageSwitchThread.staticSuperCleaningRoutine();
		}  else if (className.equals("SmsBox")) {
			// "SmsBox" is matched exactly at the 161st comparison, between "s" and "t".
			SmsBox.staticSuperCleaningRoutine();
		}  else if (className.equals("t")) {
			SessionCookieParser.staticSuperCleaningRoutine();
		}  else if (className.equals("u")) {
			ReplyListener.staticSuperCleaningRoutine();
		}  else if (className.equals("v")) {
			MessageComposeListener.staticSuperCleaningRoutine();
		}  else if (className.equals("w")) {
			ListSelectListener.staticSuperCleaningRoutine();
		}  else if (className.equals("x")) {
			ListItemLoader.staticSuperCleaningRoutine();
		}  else if (className.equals("y")) {
			SplashCanvas.staticSuperCleaningRoutine();
		}  else if (className.equals("z")) {
			// This is the final branch, reached after 168 comparisons. An unknown key ends here
			// with no hook run and no exception, return value or log to show the miss.
			BackToListListener.staticSuperCleaningRoutine();
		}  
	}
}
