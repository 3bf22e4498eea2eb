/*
 * Holds one shared set of engine handles, texture regions, a font, sounds, looping music and saved
 * player progress for the game's scenes. prepareManager must run first, because every loader
 * reaches the texture manager, assets or sound managers through the stored activity and engine.
 * Scenes then call loadSplashScreen, loadMenuResources or loadGameResources. Each of these sets a
 * global asset base path, creates regions on an atlas, packs the atlas and uploads it. Progress
 * moves between SharedPreferences and the public fields through loadPreferences and
 * SavePreferences, and other classes read and change those fields in between.
 */
package com.sellevo.fatpig.manager;

import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.util.Log;

import com.sellevo.fatpig.GameActivity;

import java.io.IOException;

import org.andengine.audio.music.Music;
import org.andengine.audio.music.MusicFactory;
import org.andengine.audio.sound.Sound;
import org.andengine.audio.sound.SoundFactory;
import org.andengine.engine.Engine;
import org.andengine.engine.camera.BoundCamera;
import org.andengine.opengl.font.Font;
import org.andengine.opengl.font.FontFactory;
import org.andengine.opengl.texture.ITexture;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.andengine.opengl.texture.atlas.bitmap.BuildableBitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.source.IBitmapTextureAtlasSource;
import org.andengine.opengl.texture.atlas.buildable.builder.BlackPawnTextureAtlasBuilder;
import org.andengine.opengl.texture.atlas.buildable.builder.ITextureAtlasBuilder;
import org.andengine.opengl.texture.bitmap.AssetBitmapTexture;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.texture.region.TextureRegionFactory;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.util.adt.color.Color;
import org.andengine.util.debug.Debug;

public class ResourcesManager
{
    //---------------------------------------------
    // VARIABLES
    //---------------------------------------------

    public static final int intNbrOfLevels = 20;



    //---------------------------------------------
    // TEXTURES & TEXTURE REGIONS
    //---------------------------------------------

    public ITextureRegion splash_region;
    public ITextureRegion menu_background_region;
    public ITextureRegion sellevo_region;
    public ITextureRegion dialog_region;
    public ITextureRegion platform1_region;
    public ITextureRegion platform2_region;
    public ITextureRegion platform3_region;
    public ITextureRegion platform4_region;
    public ITextureRegion platform5_region;
    /**
     * Four frames in one row. Both loadMenuGraphics and loadGameGraphics assign this field, so it
     * points into whichever atlas was filled last.
     */
    public ITiledTextureRegion player_region;
    public ITextureRegion blackhole_region;
    public ITextureRegion cookie_region;
    public ITextureRegion heyzap;
    public ITextureRegion cupcake_region;
    public ITextureRegion complete_window_region;
    public ITiledTextureRegion complete_stars_region;
    public ITextureRegion options_region;
    public ITextureRegion play_region;
    public ITiledTextureRegion buttons_region;
    public ITextureRegion mParallaxLayerBackTextureRegion;    //for parallax background
    public ITextureRegion mParallaxLayerMidTextureRegion;    //for parallax background
    public ITextureRegion mParallaxLayerFrontTextureRegion;    //for parallax background
    /**
     * These hold whole standalone textures rather than atlas slots, so each background layer gets
     * its own GPU texture.
     */
    private ITexture mParallaxLayerBackTexture;    //for parallax background
    private ITexture mParallaxLayerMidTexture;    //for parallax background
    private ITexture mParallaxLayerFrontTexture;    //for parallax background

    //---------------------------------------------
    // FONTS
    //---------------------------------------------

    public Font font;

    //---------------------------------------------
    // SOUNDS
    //---------------------------------------------
    public Sound sOops, sOink, sRocks, sSqueel, sSplash, sYouDidIt, sExit, sFart;
    /**
     * Set to loop in loadGameAudio, so playMusic only has to start it once.
     */
    public Music sBackGround;

    //---------------------------------------------
    // AND ENGINE VARIABLES
    //---------------------------------------------
    public Engine engine;
    /**
     * Stays null until prepareManager runs. Preferences, texture and font managers, assets and
     * outgoing intents all go through it.
     */
    public GameActivity activity;
    public BoundCamera camera;
    public VertexBufferObjectManager vbom;

    //---------------------------------------------
    // AND OTHER VARIABLES
    //---------------------------------------------

    private SharedPreferences mSettings ;
    private SharedPreferences.Editor mEditor;
    /**
     * The initializers give 0, but loadPreferences falls back to 1 when a key is missing. On a
     * fresh install intLevel and intMaxLevel therefore become 1 after loading.
     */
    public int intLevel = 0;
    public int intMaxLevel = 0;
    public long lngScore = 0;
    public int intAppReview=0;


    /**
     * Reads the activity's default preferences using the same keys that SavePreferences writes, so
     * it needs prepareManager first. The editor kept here is not used for writing, because
     * SavePreferences fetches its own.
     */
    public void loadPreferences() {
        mSettings = PreferenceManager.getDefaultSharedPreferences(this.activity);
        mEditor = mSettings.edit();
        intMaxLevel = mSettings.getInt("intMaxLevel", 1);
        intLevel = mSettings.getInt("intLevel", 1);
        lngScore =mSettings.getLong("lngScore", 0);
        intAppReview =mSettings.getInt("intAppReview", 0);

        Log.i("LOG", "Loading Preferences ");
    }

    /**
     * Fetches the preferences and a new editor again, so it works even if loadPreferences never
     * ran. commit writes all four values synchronously on the calling thread.
     */
    public void SavePreferences() {
        mSettings = PreferenceManager.getDefaultSharedPreferences(this.activity);
        mEditor = mSettings.edit();
        Log.i("LOG", "Saving Preferences ");
        mEditor.putLong("lngScore",lngScore);

        mEditor.putInt("intMaxLevel",intMaxLevel);
        mEditor.putInt("intLevel",intLevel);
        mEditor.putInt("intAppReview",intAppReview);
        mEditor.commit();
    }

    public void loadads() {
        activity.showAds();
    }

    /**
     * Audio is loaded here, not in loadGameResources, so the game scene depends on the menu having
     * loaded first for its sounds and music.
     */
    public void loadMenuResources()
    {
        loadMenuGraphics();
        loadButtons();
        loadMenuAudio();
        loadMenuFonts();
    }

    /**
     * Only graphics are loaded here, since loadGameFonts has an empty body.
     */
    public void loadGameResources()
    {
        loadGameGraphics();
        loadGameFonts();
    }

    public BuildableBitmapTextureAtlas buttonTextureAtlas;
    /**
     * buttons.png is cut into a 3 by 3 grid, which gives 9 tiles in buttons_region. Like every
     * region here, it gets its final position only when build packs the atlas.
     */
    private void loadButtons() {
        BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/menu/");
        buttonTextureAtlas = new BuildableBitmapTextureAtlas(activity.getTextureManager(), 1024, 1024, TextureOptions.BILINEAR);
        buttonTextureAtlas.addEmptyTextureAtlasSource(0, 0, 1024, 1024);
        buttons_region = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(buttonTextureAtlas, activity, "buttons.png", 3, 3);
        try {
            // The builder arguments are border spacing 0, spacing 1 pixel between sources and
            // padding 0. If packing throws, the error is logged and load is skipped, so the atlas
            // is never uploaded.
            buttonTextureAtlas.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(0, 1, 0));
            buttonTextureAtlas.load();
        } catch(ITextureAtlasBuilder.TextureAtlasBuilderException e) {
            Debug.e(e);
        }
    }
    public BuildableBitmapTextureAtlas gameTextureAtlas;
    private BuildableBitmapTextureAtlas menuTextureAtlas;
    private void loadMenuGraphics() {
        // The factory base path is static and shared, so each loader sets it right before its own
        // createFromAsset calls. Running another loader in between would change where the
        // following file names resolve.
        BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/menu/");
        menuTextureAtlas = new BuildableBitmapTextureAtlas(activity.getTextureManager(), 1024, 1024, TextureOptions.BILINEAR);
        menuTextureAtlas.addEmptyTextureAtlasSource(0, 0, 1024, 1024);
        menu_background_region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(menuTextureAtlas, activity, "menu_background.png");
        platform1_region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(menuTextureAtlas, activity, "platform1.png");
        player_region	= BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(menuTextureAtlas, activity, "pig.png", 4, 1);
        dialog_region	= BitmapTextureAtlasTextureRegionFactory.createFromAsset(menuTextureAtlas, activity, "dialog.png");
        // Reads splash.png from gfx/menu/ into the menu atlas. This is separate from
        // splash_region, which loadSplashScreen takes from gfx/.
        sellevo_region	= BitmapTextureAtlasTextureRegionFactory.createFromAsset(menuTextureAtlas, activity, "splash.png");


        try {
            menuTextureAtlas.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(0, 1, 0));
            menuTextureAtlas.load();
        } catch(ITextureAtlasBuilder.TextureAtlasBuilderException e) {
            Debug.e(e);
        }
    }

    /**
     * Sounds and music are loaded once, as part of menu loading.
     */
    private void loadMenuAudio() {
        loadGameAudio();
    }

    private void loadMenuFonts() {
        FontFactory.setAssetBasePath("font/");
        ITexture mainFontTexture = new BitmapTextureAtlas(activity.getTextureManager(), 256, 256, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
        // Font size 50 with antialiasing, white fill and a 2-pixel black stroke. The glyphs go
        // into a 256 by 256 texture with premultiplied alpha.
        font = FontFactory.createStrokeFromAsset(activity.getFontManager(), mainFontTexture, activity.getAssets(), "font.ttf", 50, true, Color.WHITE_ABGR_PACKED_INT, 2, Color.BLACK_ABGR_PACKED_INT);
        font.load();
    }


    private void loadGameGraphics() {
        BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/game/");

        gameTextureAtlas = new BuildableBitmapTextureAtlas(activity.getTextureManager(), 1024, 1024, TextureOptions.BILINEAR);
        gameTextureAtlas.addEmptyTextureAtlasSource(0, 0, 1024, 1024);
        // Same file name as in the menu atlas, but it resolves under gfx/game/. This replaces the
        // menu region with the game atlas copy.
        platform1_region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(gameTextureAtlas, activity, "platform1.png");
        platform2_region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(gameTextureAtlas, activity, "platform2.png");
        platform3_region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(gameTextureAtlas, activity, "platform3.png");
        platform4_region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(gameTextureAtlas, activity, "platform4.png");
        platform5_region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(gameTextureAtlas, activity, "platform5.png");

        blackhole_region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(gameTextureAtlas, activity, "blackhole.png");
        cookie_region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(gameTextureAtlas, activity, "cookie.png");
        heyzap = BitmapTextureAtlasTextureRegionFactory.createFromAsset(gameTextureAtlas, activity, "heyzap.png");
        cupcake_region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(gameTextureAtlas, activity, "cupcake.png");
        player_region	= BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(gameTextureAtlas, activity, "pig.png", 4, 1);
        complete_window_region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(gameTextureAtlas, activity, "levelcompletewindow.png");
        // star.png is split into 2 columns and 1 row, which gives two star frames.
        complete_stars_region = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(gameTextureAtlas, activity, "star.png", 2, 1);
        try {
            // AssetBitmapTexture does not use the factory base path, so the full asset path is
            // given. If one layer throws IOException, the later layers are skipped. For example, a
            // failure on backgroundmid.png leaves the front texture and its region unassigned.
            mParallaxLayerBackTexture = new AssetBitmapTexture(activity.getTextureManager(), activity.getAssets(), "gfx/game/backgroundfar.png");
            mParallaxLayerBackTextureRegion = TextureRegionFactory.extractFromTexture(mParallaxLayerBackTexture);
            mParallaxLayerBackTexture.load();
            mParallaxLayerMidTexture= new AssetBitmapTexture(activity.getTextureManager(), activity.getAssets(), "gfx/game/backgroundmid.png");
            mParallaxLayerMidTextureRegion = TextureRegionFactory.extractFromTexture(mParallaxLayerMidTexture);
            mParallaxLayerMidTexture.load();
            mParallaxLayerFrontTexture  = new AssetBitmapTexture(activity.getTextureManager(), activity.getAssets(), "gfx/game/backgroundfront.png");
            mParallaxLayerFrontTextureRegion = TextureRegionFactory.extractFromTexture(mParallaxLayerFrontTexture);
            mParallaxLayerFrontTexture.load();
        } catch (IOException e) {
            e.printStackTrace();
        }

        try {
            // Packing happens after all regions are created and after the parallax layers are
            // loaded, because build places every region created above on this atlas.
            gameTextureAtlas.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(0, 1, 0));
            gameTextureAtlas.load();
        } catch(ITextureAtlasBuilder.TextureAtlasBuilderException e) {
            Debug.e(e);
        }
    }

    private void loadGameFonts() {		}

    private void loadGameAudio() {
        // Sound and music factories keep separate base paths, so both are set.
        SoundFactory.setAssetBasePath("mfx/");
        MusicFactory.setAssetBasePath("mfx/");
        try {
            // A single IOException skips every later line in this block. If oops.mp3 fails, sOops,
            // sFart and sBackGround stay null, and playMusic would then throw a
            // NullPointerException.
            this.sOink = SoundFactory.createSoundFromAsset(engine.getSoundManager(), activity, "pigoink.mp3");
            this.sSqueel = SoundFactory.createSoundFromAsset(engine.getSoundManager(), activity, "wee.mp3");
            this.sRocks = SoundFactory.createSoundFromAsset(engine.getSoundManager(), activity, "rocks.mp3");
            this.sSplash = SoundFactory.createSoundFromAsset(engine.getSoundManager(), activity, "splash.mp3");
            this.sYouDidIt = SoundFactory.createSoundFromAsset(engine.getSoundManager(), activity, "youdidit.mp3");
            this.sExit = SoundFactory.createSoundFromAsset(engine.getSoundManager(), activity, "exit.mp3");
            this.sOops = SoundFactory.createSoundFromAsset(engine.getSoundManager(), activity, "oops.mp3");
            this.sFart = SoundFactory.createSoundFromAsset(engine.getSoundManager(), activity, "fartdie.mp3");
            this.sBackGround = MusicFactory.createMusicFromAsset(engine.getMusicManager(), activity, "island.mp3");
            sBackGround.setLooping(true);

        } catch (final IOException e) {
            Debug.e(e);
        }
    }


    public void playMusic() {
        // The check keeps repeated calls, for example on each scene change, from restarting the
        // track. sBackGround must already be loaded by loadMenuResources.
        if (!sBackGround.isPlaying()) {
            sBackGround.play();
        }
    }




    public void unloadGameTextures() {
    }

    private BitmapTextureAtlas splashTextureAtlas;
    public void loadSplashScreen() {
        BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/");
        // A plain, non-buildable atlas, so the region is placed at the explicit position (0, 0)
        // rather than packed.
        splashTextureAtlas = new BitmapTextureAtlas(activity.getTextureManager(), 512, 512, TextureOptions.BILINEAR);
        splash_region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(splashTextureAtlas, activity, "splash.png", 0, 0);
        splashTextureAtlas.load();
    }

    /**
     * The atlas is created only by loadSplashScreen, so calling this first throws. Setting
     * splash_region to null stops later code from drawing from the freed texture.
     */
    public void unloadSplashScreen() {
        splashTextureAtlas.unload();
        splash_region = null;
    }


    /**
     * Frees the menu atlas from the GPU but keeps the object and its region positions, so
     * loadMenuTextures can upload it again without rebuilding. Both methods need loadMenuGraphics
     * to have run once.
     */
    public void unloadMenuTextures() {
        menuTextureAtlas.unload();
    }

    public void loadMenuTextures() {
        menuTextureAtlas.load();
    }

    /**
     * Created eagerly when the class initializes. Every handle stays null until prepareManager
     * fills it in.
     */
    private static final ResourcesManager INSTANCE = new ResourcesManager();

    /**
     * Writes through getInstance into the one shared instance. Call it before any loader or
     * preference method, since those read these fields.
     */
    public static void prepareManager(Engine engine, GameActivity activity, BoundCamera camera, VertexBufferObjectManager vbom) {
        getInstance().engine = engine;
        getInstance().activity = activity;
        getInstance().camera = camera;
        getInstance().vbom = vbom;
    }

    //---------------------------------------------
    // GETTERS AND SETTERS
    //---------------------------------------------

    public static ResourcesManager getInstance() {
        return INSTANCE;
    }

    public void gotoReview()
    {
        // A VIEW intent for the store listing. The activity starts whatever handler the system
        // resolves for that address.
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.example.cakemaker")));
    }
    public void gotoSellevo()
    {
        // Opens a web page in whatever viewer the system picks for the VIEW action.
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.studio.example")));
    }
    public void gotoSellevoApps()
    {
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://apps.studio.example")));
    }
}
