/*
 * Runs the game as a full-screen landscape Android activity around a cocos2d GL view. onCreate
 * builds the view, preloads four sound effects, sets the store-dependent button flags and
 * registers a call-state listener. onStart attaches the director and, on the first start only,
 * runs the splash scene and schedules a timer that swaps in the menu scene on the GL thread.
 * Public static fields hold settings and screen state that other classes read and set, and the
 * lifecycle callbacks and back key handler act on them to pause or release music and the director.
 */
package com.belrivan.fantasticcheckershdfree;

import android.app.Activity;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.view.KeyEvent;
import android.view.Window;
import android.view.WindowManager;

import java.util.Timer;
import java.util.TimerTask;

import org.cocos2d.layers.CCColorLayer;
import org.cocos2d.layers.CCScene;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.opengl.CCGLSurfaceView;
import org.cocos2d.sound.SoundEngine;
import org.cocos2d.transitions.CCSlideInRTransition;
import org.cocos2d.transitions.CCSlideInTTransition;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.CGSize;
import org.cocos2d.types.ccColor4B;

public class FantasticCheckersHD extends Activity {
    
	/**
	 * Scene currently shown; the splash timer cleans it up and replaces it with the menu scene.
	 */
	public static CCScene currentScene;
	
	public static Theme currentTheme=null;
	
	/**
	 * When true, onPause, onResume, onStop, onDestroy and the main-layer back key act on music or
	 * sound.
	 */
	public static boolean bMusic=false;
    
    public static boolean bSounds=false;
    
    public static int difficulty=1;
    
    public static int currPlayMode=PlayMode.ONE_PLAYER;
    
    public static int firstToPlay=Players.PLAYER1;
    
    public static boolean forceJump=false;
    
    public SharedPreferences settings;
    
    /**
     * Set by onPause only when music was on, and cleared by onResume after restarting it, so
     * onResume restarts only music that onPause paused.
     */
    public static boolean soundPaused=false;
    
    /**
     * Starts at -1, which matches no Layers value, so the back key does nothing until currentLayer
     * is set to MAIN_LAYER or GAME_LAYER.
     */
    public static int currentLayer=-1;
    
    /**
     * Static, so once onPause or onRestart clears it, it stays false for the rest of the process
     * and onStart never replays the splash.
     */
    public static boolean bOnCreate=true;
    
    /**
     * Splash screen: an opaque black layer with one image centered on the display.
     */
    public static class SplashLayer extends CCColorLayer {
    	protected SplashLayer(ccColor4B color){
    		super(color);
    		
    		CGSize size = CCDirector.sharedDirector().displaySize();
	        
	        CCSprite sprite = CCSprite.sprite("cmsplashscreen.png"); 
	        
	        addChild(sprite);
	        
	        sprite.setPosition(size.getWidth()/2, size.getHeight()/2);
	        
    	}
    	 /**
    	  * Calls MenuLayer.getSharedSettings() before building the one-layer splash scene.
    	  */
    	 public static CCScene scene()
         {
             MenuLayer.getSharedSettings(); 
     		
     		CCScene scene = CCScene.node();
     		
     		CCColorLayer layer = new SplashLayer(ccColor4B.ccc4(0,0,0, 255));
     		
     		scene.addChild(layer);
     		
     		return scene;
     		
         }
    }
    
    
    /**
     * Created in onCreate, attached to the director in each onStart, and used by the splash timer
     * to queue work on the GL thread.
     */
    protected CCGLSurfaceView _glSurfaceView;
    
    protected Timer myTimer;
    
    /** Called when the activity is first created. */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
		//Make your activity full screen and keep orientation to landscape here.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		// Window features must be requested before setContentView, so this call and the
		// full-screen flags come first.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, 
				WindowManager.LayoutParams.FLAG_FULLSCREEN);//Full screen
		
		
		_glSurfaceView = new CCGLSurfaceView(this);
        setContentView(_glSurfaceView);
        		
		
		if ( Store.CurrentStore == Store.GOOGLE){
			AdMobGDPR.init();
		}
		
		// Preloads the four effects so later playEffect calls need not load them on first play.
		SoundEngine.sharedEngine().preloadEffect(CCDirector.sharedDirector().getActivity(), R.raw.mouseclick);
		SoundEngine.sharedEngine().preloadEffect(CCDirector.sharedDirector().getActivity(), R.raw.tap);
		
		SoundEngine.sharedEngine().preloadEffect(CCDirector.sharedDirector().getActivity(), R.raw.found1);
		SoundEngine.sharedEngine().preloadEffect(CCDirector.sharedDirector().getActivity(), R.raw.found2);
		
		defineGlobalsByStore();
		
		((TelephonyManager) getSystemService(TELEPHONY_SERVICE)).listen(new myCallListener(), PhoneStateListener.LISTEN_CALL_STATE);
			
     }
	
	/**
	 * Delay before the timer swaps the splash for the menu; 3000 ms is three seconds.
	 */
	protected int _splashTime = 3000; // <-- milliseconds to display the splash.
	
	/**
	 * Builds an empty scene laid out for a 1024x768 base and scaled to the window. A 2048x1536
	 * window gives scale 2.0 on both axes, and a 1280x800 one gives 1.25 by about 1.04. With
	 * anchor and position at the origin, the scaling grows from the bottom-left corner.
	 */
	public static CCScene getScene() {
		
		CCScene scene = CCScene.node();
		
		CGSize s = CCDirector.sharedDirector().winSize();
		
		float kConstantBaseScreenWidth  = 1024.0f;
		float kConstantBaseScreenHeight = 768.0f;
		
		scene.setContentSize(kConstantBaseScreenWidth, kConstantBaseScreenHeight);
		
		scene.setAnchorPoint(CGPoint.ccp(0, 0));
		scene.setPosition(0, 0);
		scene.setScaleX(s.width / kConstantBaseScreenWidth);
		scene.setScaleY(s.height / kConstantBaseScreenHeight);
		
		return scene;
	}
    
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
    	super.onConfigurationChanged(newConfig);
    }
	
	
	/**
	 * Reattaches the GL view and sets orientation, hidden FPS and a 60 fps interval on every
	 * start.
	 */
	@Override
	public void onStart(){
		
		super.onStart();
		
		// attach the OpenGL view to a window
		CCDirector.sharedDirector().attachInView(_glSurfaceView);
		        
		// set landscape mode
		CCDirector.sharedDirector().setDeviceOrientation(2);
		CCDirector.sharedDirector().setLandscape(true);
		// hide FPS
		CCDirector.sharedDirector().setDisplayFPS(false);
		
		// frames per second
		CCDirector.sharedDirector().setAnimationInterval(1.0f / 60);
		
		// Only the first start shows the splash; later starts keep whatever scene the director
		// already has.
		if ( bOnCreate ) {
			
			bOnCreate = false;
			
			currentScene = SplashLayer.scene();
			
			// show very first scene
			CCDirector.sharedDirector().runWithScene(currentScene);
	
	        // A Timer with only a delay fires once, on the Timer's own thread, and hands the scene
	        // change to the GL thread that draws the scenes.
	        new Timer().schedule(new TimerTask() {

		         @Override
		         public void run() {

		        	 _glSurfaceView.queueEvent(new Runnable() {
		        		 public void run() {
		        			 // Cleans up the splash scene before the menu scene replaces it with a
		        			 // 0.5 s slide from the top.
		        			 currentScene.cleanup();
		        			 
		        			 currentScene = MenuLayer.scene();
		        			 
		        			 CCDirector.sharedDirector().replaceScene(CCSlideInTTransition.transition(0.5f, currentScene));
		        		 }
		        	 });
		        	 
		        	 cancel();

		         }

	        }, _splashTime);
	   	}
	}

	@Override
	public void onRestart() {
    	super.onRestart();
    	
    	bOnCreate = false;
    }
	
	@Override
	public void onPause() {
		super.onPause();
		
		 bOnCreate = false;
		
		// Marks the music as paused so that onResume knows to restart it.
		if( bMusic ){
			soundPaused = true;
			ESMusicPlayer.pauseMusic();
		}

		// Pauses the director until onResume resumes it.
		CCDirector.sharedDirector().pause();
	}
	
	@Override
	public void onResume() {
		super.onResume();
		
		// Reads currentTheme.themeStyle, so when bMusic and soundPaused are both true,
		// currentTheme must already be set. With the classic theme, the music stays paused and
		// soundPaused stays true.
		if( bMusic && soundPaused && (currentTheme.themeStyle!=ThemeStyle.CLASSIC_THEME)){
			ESMusicPlayer.startMusic();
			soundPaused = false;
		}

		CCDirector.sharedDirector().resume();
	}
	
	

	@Override
	public void onStop() {
		super.onStop();
		
		// Stops and releases music when the activity leaves the screen; onDestroy repeats the same
		// calls.
		if ( bMusic ) {
			ESMusicPlayer.stopMusic();
			ESMusicPlayer.destroyMusic();
		}
		
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
			
		if ( bMusic ) {
			ESMusicPlayer.stopMusic();
			ESMusicPlayer.destroyMusic();
		}
		
		CCDirector.sharedDirector().end();
		
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) { 
		
		// Stays false for the back key, whose handling below never calls super.onKeyDown; other
		// keys return super's result.
		boolean bRet = false; 
		
		if(keyCode == KeyEvent.KEYCODE_BACK) { 
			
			switch ( currentLayer ) {
			
				// On the main menu, back stops sound, ends the director and exits the process, so
				// the break is never reached.
				case Layers.MAIN_LAYER:
					
						if ( bMusic ) {
							SoundEngine.sharedEngine().stopSound();
							SoundEngine.purgeSharedEngine();
						}
				
						CCDirector.sharedDirector().end();
					
						System.exit(0);
					
					break;
					
				// In a game, back plays a click if sounds are on and slides a new menu scene in
				// from the right over 1 s.
				case Layers.GAME_LAYER:
	                
	                if ( bSounds )	{	        
						SoundEngine.sharedEngine().playEffect(CCDirector.sharedDirector().getActivity(), R.raw.mouseclick);
					}
					
					CCDirector.sharedDirector().replaceScene(CCSlideInRTransition.transition(1.0f, MenuLayer.scene()) );
					
					break;
					
				// Any other layer, including the initial -1, ignores back.
				default:
					
					break;	
				
			} // end switch
			
		} else {
			
			bRet = super.onKeyDown(keyCode, event); 
			
		}
	   
	   return bRet;
		
	} 
	
	/**
	 * Sets Store's four button flags per store id; ids with no case keep their current flags. For
	 * the id CurrentStore starts with, btnMoreESGames becomes false and the other three become
	 * true.
	 */
	private void defineGlobalsByStore(){
		
		switch ( Store.CurrentStore ) {
		
			case Store.GOOGLE:
				
				Store.btnMoreESGames = false;
				Store.btnFirstAd = true;
				Store.btnSecondAd = true;
				Store.btnGetFull = true;
				
				break;
				
			case Store.AMAZON:
				
				Store.btnMoreESGames = true;
				Store.btnFirstAd = true;
				Store.btnSecondAd = true;
				Store.btnGetFull = true;
				
				break;
				
			case Store.BARNESNOBLE:
				
				Store.btnMoreESGames = false;
				Store.btnFirstAd = false;
				Store.btnSecondAd = false;
				Store.btnGetFull = true;
				
				break;
				
			case Store.SAMSUNG:
				
				Store.btnMoreESGames = true;
				Store.btnFirstAd = false;
				Store.btnSecondAd = false;
				Store.btnGetFull = false;
				
				break;
				
			default:
				
				break;
			
		}
		
	}
	
	
	/**
	 * On a ringing call, calls the activity's onPause directly to pause music and the director;
	 * other call states do nothing beyond the superclass call.
	 */
	class myCallListener extends PhoneStateListener {

		@Override
		public void onCallStateChanged(int state, String incomingNumber) {

			switch (state)
			{
			case TelephonyManager.CALL_STATE_RINGING:

				FantasticCheckersHD.this.onPause();
				break;

			default:
				break;
			} 
			
			super.onCallStateChanged(state, incomingNumber);

		}
	}

}
