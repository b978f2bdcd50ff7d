/*
 * Shows a purchase confirmation popup drawn over the World scene and records whether the purchase
 * went through. initAI creates the pop-in and slide-out movers, initEvent picks the confirm
 * command from type, initComponents builds the popup with text from Pay.getPayStr, and
 * addComponents gives both movers the same four components and starts the pop-in. Both buttons
 * lead to the slide-out, whose end event stops the page by clearing isRunning, after which
 * getResult reports the outcome. With type 0, confirming calls Pay.pay at once; with any other
 * type the slide-out runs first and Pay.costByMoney is called when it ends.
 */
package cn.rendafen.project.ninjia.ui.page;

import cn.rendafen.project.ninjia.GameConfig;
import cn.rendafen.project.ninjia.World;
import cn.rendafen.project.ninjia.analytics.AnalyticsDataTool;
import cn.rendafen.project.ninjia.pay.Pay;
import cn.zx.android.client.engine.GEvent;
import cn.zx.android.client.engine.GGraphics;
import cn.zx.android.client.engine.GWorld;
import cn.zx.android.client.engine.ui.GButton;
import cn.zx.android.client.engine.ui.GImgButtonRender;
import cn.zx.android.client.engine.ui.GImgPanelRender;
import cn.zx.android.client.engine.ui.GPanel;
import cn.zx.android.client.engine.ui.GTextPanelRender;
import cn.zx.android.client.engine.ui.GTransComponent;
import cn.zx.android.client.engine.ui.component.ai.GAIPanelBackMove;
import cn.zx.android.client.engine.ui.component.ai.GAIPanelPopMove;

//充值过程动画
public class PayShowPage extends BasePage
{
	public static final int CMD_EXITLOOP = 10017;
	public static final int CMD_PAY = 10018;
	public static final int CMD_COSTMONEY = 10019;
	public static final int CMD_CANCEL = 10020;
	public static final int CMD_EXITWITHCOSTMONEY = 10021;
	public static final int CMD_END = 10022;

	GEvent eventExitLoop = null;
	GEvent eventPay = null;

	GPanel payBgPanel = null;
	GButton btnSure = null;
	GButton btnCancel = null;
	GPanel panelText = null;
	GTransComponent panelBg = null;

	public GAIPanelPopMove aiPanelPopMove = null;
	public GAIPanelBackMove aiPanelBackMove = null;
	
	/**
	 * Stays false until a pay or money charge succeeds; cancel and failed charges set it to false.
	 */
	boolean result = false;
	private Pay payInstance;
	private int payIndex;
	private int type;

	private static final int TEXT_OFFX = 60;
	private static final int TEXT_OFFY = 180;

	/**
	 * Two-argument form: uses type 0 and also records the view in analytics, which the
	 * three-argument constructor does not do.
	 */
	public PayShowPage(Pay pay, int id)
	{
		this( pay ,  id , 0 );
		//直接支付的类型也可以在此处做统计。
		updateUmengEvent( id );
	}
	
	public PayShowPage(Pay pay, int id , int type )
	{
		payInstance=pay;
		payIndex=id;
		this.type = type;
	}
	
	
	/**
	 * 更新订单事件并做统计
	 * @param payIndex
	 */
	private void updateUmengEvent( int payIndex ){
		
		// Only ids 0, 15, 16 and 21 are counted, each as a browse event under its own event name;
		// any other id records nothing.
		switch (payIndex) {
		case  0:
			
			AnalyticsDataTool.addEventParam("行为", "浏览");
			
			AnalyticsDataTool.onEvent("活动", "活动_VIP");
			
			break;
		case  15:
			
			AnalyticsDataTool.addEventParam("行为", "浏览");
			
			AnalyticsDataTool.onEvent("活动", "活动_金刀礼包");
			
			break;
		case  16:
			
			AnalyticsDataTool.addEventParam("行为", "浏览");
			
			AnalyticsDataTool.onEvent("活动", "活动_大礼包");
			
			break;
			
		case  21:
			
			AnalyticsDataTool.addEventParam("行为", "浏览");
			
			AnalyticsDataTool.onEvent("活动", "活动_畅玩礼包");
			
			break;
		default:
			break;
		}
		
	}

	@Override
	public void addComponents()
	{
		// Both movers are cleared and then given the same popup parts; the slide-out ends with
		// CMD_EXITLOOP unless CMD_COSTMONEY replaces its end event.
		aiPanelPopMove.clearComponent();
		aiPanelPopMove.addComponent(payBgPanel, btnSure, btnCancel, panelText);

		aiPanelBackMove.clearComponent();
		aiPanelBackMove
				.addComponent(payBgPanel, btnSure, btnCancel, panelText);
		aiPanelBackMove.setEndEvent(eventExitLoop);

		aiPanelPopMove.start();

		addComponent(panelBg, 0, 0);

		// Centres the popup at y 120 and lays the text and buttons out from its rect: with an 800
		// wide screen and a 500 wide panel, the panel sits at x 150 and the text at x 210 with
		// width 380, and a 100 wide sure button at x 445, bottom-aligned with the panel.
		addComponent(payBgPanel,
				(GWorld.getWorld().screenSize.width - payBgPanel.rect.size.width) / 2,
				120);
		addComponent(panelText, payBgPanel.rect.origin.x + TEXT_OFFX,
				payBgPanel.rect.origin.y + TEXT_OFFY - 100, payBgPanel.rect.size.width - 2
						* TEXT_OFFX, payBgPanel.rect.size.height);
		addComponent(btnSure, (GWorld.getWorld().screenSize.width - btnSure.rect.size.width) / 2 + 95, payBgPanel.rect.origin.y
				+ payBgPanel.rect.size.height - btnSure.rect.size.height);
		addComponent(btnCancel, (GWorld.getWorld().screenSize.width - btnCancel.rect.size.width) / 2 - 95, payBgPanel.rect.origin.y
				+ payBgPanel.rect.size.height - btnCancel.rect.size.height);
	}

	@Override
	public void disposeComponents()
	{
		payBgPanel = null;

		btnSure = null;
		btnCancel = null;
		panelText = null;
	}

	@Override
	public void drawMe(GGraphics g)
	{
		// Draws the World scene as this page's own content.
		World.getWorld().draw(g);
	}

	public boolean getResult(){
		return result;
	}
	
	@Override
	protected void initAI()
	{
		super.initAI();

		// initComponents puts aiPanelBackMove into the cancel event, so initAI has to run before
		// it.
		aiPanelPopMove = new GAIPanelPopMove();
		aiPanelBackMove = new GAIPanelBackMove();
		
		aiList.add(aiPanelPopMove);
		aiList.add(aiPanelBackMove);
	}

	@Override
	public void initComponents()
	{
		panelBg = new GTransComponent();
		panelBg.setMode(9);
		payBgPanel = new GPanel();
		payBgPanel.cr = new GImgPanelRender(payBgPanel, World
				.getImg(29));

		
		String text = payInstance.getPayStr(payIndex);

		panelText = new GPanel();
		panelText.cr = new GTextPanelRender(panelText, text, 3, 0, 0, 24,
				new Object[] { Integer.valueOf(0) });

		btnSure = new GButton();
		btnSure.cr = GImgButtonRender.createRender(btnSure,
				4, GameConfig.FILE_IMG[530]);
		btnSure.setClickEvent(eventPay );

		btnCancel = new GButton();
		btnCancel.cr = GImgButtonRender.createRender(btnCancel,
				4, GameConfig.FILE_IMG[189]);
		btnCancel.setClickEvent(GEvent.make(this, CMD_CANCEL,
				new Object[] { aiPanelBackMove }));
	}

	@Override
	public void initEvent()
	{
		eventExitLoop = GEvent.make(this, CMD_EXITLOOP, null);
		// type comes from the constructor: 0 makes the confirm button pay directly, and any other
		// value takes the money path.
		if( type == 0 ){
			eventPay = GEvent.make(this, CMD_PAY, null);
		}
		else{
			eventPay = GEvent.make(this, CMD_COSTMONEY, null);
		}
	}

	@Override
	public void onCallBack(int cmd, Object[] params)
	{
		super.onCallBack(cmd, params);
		switch (cmd)
		{
		case CMD_EXITLOOP:
			isRunning = false;
			break;
		case CMD_PAY:
			// Both outcomes slide the popup out; only result differs.
			if( payInstance.pay( payIndex ) )
			{
				aiPanelBackMove.start();
				result = true;//支付成功
			}
			else{
				aiPanelBackMove.start();
				result = false;
			}
			break;
		case CMD_COSTMONEY:
			aiPanelBackMove.start();
			// Swaps the end event from CMD_EXITLOOP to CMD_EXITWITHCOSTMONEY, so the charge is
			// made only when the slide-out finishes.
			aiPanelBackMove.setEndEvent(GEvent.make( this , CMD_EXITWITHCOSTMONEY , null ));
			break;
		case CMD_CANCEL:
			result = false;
			aiPanelBackMove.start();
			break;
		case CMD_EXITWITHCOSTMONEY:
			// Stops the page first, then charges; result follows costByMoney's return value.
			isRunning = false;
			if( payInstance.costByMoney( payIndex ) ){
				result = true;
			}
			else{
				result = false;
			}
			break;
		}
	}

}
