/*
 * Holds the state of one history listing and loads it page by page: the operation list, an
 * optional summary, the date range, the selected period and optional search text. retrieveHistory
 * either redisplays the held operations or starts a load. When a summary is required it is fetched
 * first, and its callback then calls loadHistoryFor; otherwise loadHistory runs directly.
 * Subclasses supply fetchHistory for the actual request, and HistoryPageCallback appends each page
 * and tells the view. With localMode set, fixed sample data is produced on a background thread
 * instead of network calls.
 */
package com.ixvaza.history.modernHistory;

import android.content.Context;

import androidx.annotation.Nullable;

import app.di.Injector;

import com.telvavel.ixvaza.ApiClientModule;
import com.ixvaza.api.LegacyApiCallback;
import com.ixvaza.model.HistoryOperation;
import com.ixvaza.model.User;
import com.ixvaza.utils.httpClient.interfaces.HistoryApi;
import com.ixvaza.view.HistorySummary;
import com.model.ixvaza.config.AppConfiguration;
import com.model.ixvaza.model.IxvazaConstants;
import com.model.ixvaza.model.MaterialLoginData;
import com.model.ixvaza.model.MerchantSettings;

import history.MaterialHistorySelectPeriodActivity.Period;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedHashMap;

public abstract class HistoryListPresenter implements HistoryListInterface.HistoryListPresenter {

    /**
     * Context and view are transient, so they are not serialized with the presenter and must be
     * set again through setContext and setHistoryListView after a restore; the callbacks read them
     * when built and when a response arrives.
     */
    private transient Context context;
    private transient HistoryListInterface.HistoryListView view;
    /**
     * Null when no summary applies; retrieveHistory resets it to null in that case so a summary
     * from an earlier range is not shown again.
     */
    private HistorySummary summary;
    /**
     * Non-null marks the presenter as showing search results, and the text is passed to
     * fetchHistory as the search filter.
     */
    @Nullable private String searchQuery;
    private Period selectedPeriod;
    private Date dateTo;
    private Date dateFrom;
    private MaterialLoginData loginData;

    /**
     * Repositorio de operaciones
     */
    private ArrayList<HistoryOperation> history;
    /**
     * Only set here; when true, loads use generated local data after a delay instead of the
     * service.
     */
    private boolean localMode = false;

    /**
     * The default range is the seven days ending at construction time, labelled LAST_WEEK; created
     * at noon on some day, dateFrom is noon seven days earlier.
     */
    public HistoryListPresenter(MaterialLoginData loginData, Context context, HistoryListInterface.HistoryListView historyListView) {
        this.history = new ArrayList<>();
        this.loginData = loginData;
        setContext(context);
        setHistoryListView(historyListView);
        selectedPeriod = Period.LAST_WEEK;
        Calendar calendar = Calendar.getInstance();
        dateTo = calendar.getTime();
        calendar.add(Calendar.DATE, -7);
        dateFrom = calendar.getTime();
    }

    /**
     * Takes the given dates as the range but still labels the period LAST_WEEK.
     */
    public HistoryListPresenter(MaterialLoginData loginData, Context applicationContext, HistoryListInterface.HistoryListView view, Date dateFrom, Date dateTo) {
        this.history = new ArrayList<>();
        this.loginData = loginData;
        setContext(applicationContext);
        setHistoryListView(view);
        selectedPeriod = Period.LAST_WEEK;
        Calendar calendar = Calendar.getInstance();
        this.dateTo = dateTo;
        calendar.add(Calendar.DATE, -7);
        this.dateFrom = dateFrom;
    }

    /**
     * Search constructor: selectedPeriod and both dates stay null, so mustRetrieveSummary returns
     * false and loadHistory sends no date filter.
     */
    public HistoryListPresenter(MaterialLoginData loginData, Context applicationContext, @Nullable String searchQuery, HistoryListInterface.HistoryListView view) {
        this.history = new ArrayList<>();
        this.loginData = loginData;
        setContext(applicationContext);
        setHistoryListView(view);
        this.searchQuery = searchQuery;
    }

    // Lee la configuración de la aplicación y la consulta para habilitar
    // opciones de configuración correspondientes a el historial.
    private boolean isHistoryConfigurationEnabled() {
       // Reads the app configuration through Injector each time it is called; both the summary
       // request and the date filter in loadHistory depend on its hasSummary flag.
       AppConfiguration config = Injector.<AppConfiguration>inject(AppConfiguration.class).getValue();
       return config.getHistoryConfiguration().getHasSummary();
    }
    @Override
    public void setContext(Context context) {
        this.context = context;
    }

    @Override
    public void setHistoryListView(HistoryListInterface.HistoryListView view) {
        this.view = view;
    }

    HistoryListInterface.HistoryListView getView() {
        return view;
    }

    ArrayList<HistoryOperation> getHistory() {
        return history;
    }

    HistorySummary getSummary() {
        return summary;
    }

    void setSummary(HistorySummary summary) {
        this.summary = summary;
    }

    /**
     * Package-level entry that HistorySummaryCallback uses to continue with the operation list
     * once the summary has arrived.
     */
    void loadHistoryFor(int currentPage) {
        loadHistory(currentPage);
    }

    @Override
    public void selectedPeriodIs(Period period, Date dateFrom, Date dateTo) {
        // A range whose start is after its end is rejected, while equal dates pass; a null date
        // throws from the Date call. Nothing is reloaded here, so the new range takes effect on
        // the next retrieveHistory.
        if(dateFrom.after(dateTo)) throw new IllegalArgumentException("Rango de fecha no valido");
        selectedPeriod = period;
        this.dateFrom = dateFrom;
        this.dateTo = dateTo;
    }

    @Override
    public boolean isShowingSearchResults() {
        return searchQuery != null;
    }

    @Override
    public boolean mustRetrieveSummary() {
        // Needs both the summary flag from configuration and a complete range; the subclasses add
        // their own filter condition on top.
        return isHistoryConfigurationEnabled() && getDateFrom() != null && getDateTo() != null;
    }

    @Override
    public Date getDateFrom() {
        return dateFrom;
    }

    @Override
    public Date getDateTo() {
        return dateTo;
    }

    @Override
    public Period getSelectedPeriod() {
        return selectedPeriod;
    }

    @Override
    public MerchantSettings getSubsidiary() {
        return loginData.getSubsidiary();
    }

    @Override
    public User getUser() {
        // Always throws IllegalStateException.
        throw new IllegalStateException("Borrar cuando se acomoden las vistas que no son la ModernHistoryFragment");
    }

    @Override
    public String getUserCountryCode() {
        return loginData.getAppSettings().getCountryCode();
    }

    @Override
    public String getUserLanguage() {
        return loginData.getAppSettings().getLanguage();
    }

    // Carga de historial
    @Override
    public void retrieveHistory(final int currentPage, boolean forceLoadFromServer){
        // Primero, consulto si realmente necesito el historial.
        if(forceLoadFromServer || getHistory() == null || getHistory().isEmpty()) {
            // Notifico a la vista que se está cargando el historial.
            getView().showLoadingHistory(currentPage);
            // necesito saber si tengo que traer el summary o no.
            DateFormat format = new SimpleDateFormat("yyyy-MM-dd");
            // A new service instance is created on each load.
            HistoryApi historyService = ApiClientModule.getServiceGenerator().createService(HistoryApi.class);
            if(mustRetrieveSummary()) {
                String dateFrom = format.format(getDateFrom());
                String dateTo = format.format(getDateTo());
                if (localMode) {
                    new Thread(() -> loadSummaryLocal(currentPage)).start();
                } else {
                    // The summary request is asynchronous, and the operation list is requested
                    // only from HistorySummaryCallback.onSuccess, so a failed summary request
                    // reports an error and loads no operations.
                    historyService.getSummary(dateFrom, dateTo).enqueue(new HistorySummaryCallback(this,currentPage));
                }
            }
            else {
                // Clears any previous summary so the view does not receive one that belongs to an
                // earlier range.
                summary = null;
                loadHistory(currentPage);
            }
        } else {
            // Si no quiero recargar y el historial no está vacío, notifico la vista.
            getView().setHistory(getHistory(), summary);
        }
    }



    private void loadSummaryLocal(int currentPage) {
        // Sleeps to mimic network latency; it runs on the thread started in retrieveHistory.
        android.os.SystemClock.sleep(800);
        summary = new HistorySummary(2500d,"032",455);
        loadHistory(currentPage);
    }

    private void loadHistoryLocal(int currentPage) {
        android.os.SystemClock.sleep(800);

        ArrayList<HistoryOperation> response = new ArrayList<HistoryOperation>();
        if(currentPage==0) {
            getHistory().clear();
        }
        // Each step of 2 adds one cash and one card operation, so every page holds ten operations
        // with ids currentPage*10+1 to currentPage*10+10. On page 1, i runs 11, 13, 15, 17 and 19,
        // which gives ids 11 to 20, each dated i days back with total i.
        for (int i = (currentPage * 10) + 1; i <= (currentPage * 10) + 10; i+=2) {
            HistoryOperation op = new HistoryOperation();
            op.setId(i);
            Calendar cal = Calendar.getInstance();
            cal.add(Calendar.DATE, i*-1);
            SimpleDateFormat formattedDate = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            op.setDateTime(formattedDate.format(cal.getTime()));
            op.setTotal((double)i);
            op.setCurrencyCode("032");
            op.setPaymentMethod(IxvazaConstants.PAYMENT_METHOD_CASH);
            response.add(op);
            HistoryOperation op2 = new HistoryOperation();
            op2.setId(i+1);
            Calendar cal2 = Calendar.getInstance();
            cal2.add(Calendar.DATE, i*-1);
            SimpleDateFormat formattedDate2 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            op2.setDateTime(formattedDate2.format(cal2.getTime()));
            op2.setTotal((double)i);
            op2.setCurrencyCode("032");
            op2.setPaymentMethod(IxvazaConstants.PAYMENT_METHOD_CARD);
            response.add(op2);
        }
        getHistory().addAll(response);
        if(currentPage==0){
            getView().setHistory(getHistory(), summary);
        } else {
            // canLoadMore turns false once page 5 has been appended, which gives pages 0 to 5 with
            // 60 sample operations in all.
            getView().moreHistoryLoaded(getHistory(),currentPage<5);
        }
    }

    private void loadHistory(final int currentPage) {
        // A first-page load discards the held operations before the request, so the page
        // callback's addAll rebuilds the list from scratch.
        if(currentPage==0) {
            getHistory().clear();
        }
        DateFormat format = new SimpleDateFormat("dd/MM/yyyy");
        // Dates are sent only when summaries are enabled in configuration and the range is set;
        // otherwise null goes to fetchHistory, which is always the case for search presenters.
        String dateFrom = isHistoryConfigurationEnabled() && getDateFrom()!=null? format.format(getDateFrom()) : null;
        String dateTo = isHistoryConfigurationEnabled() && getDateTo()!=null? format.format(getDateTo()) : null;
        if (localMode) {

            new Thread(() -> loadHistoryLocal(currentPage)).start();
        } else {
            // The callback keeps currentPage so it can tell a first page from an appended one.
            fetchHistory(loginData, dateFrom, dateTo, searchQuery, currentPage, new HistoryPageCallback(this, currentPage));

        }
    }

    /**
     * Implementations issue the request for one page and enqueue apiCallback with it; the callback
     * appends the map's values in iteration order.
     */
    protected  abstract  void fetchHistory(MaterialLoginData loginData, String dateFrom, String dateTo, @Nullable String searchQuery,int currentPage, HistoryListMvpApiCallback<LinkedHashMap<String, HistoryOperation>> apiCallback);

    /**
     * This is a non-static inner class, so each instance is bound to a presenter. That is why
     * callbacks declared outside it are built with presenter.super(). Errors and expired sessions
     * go to that presenter's current view.
     */
    protected abstract class  HistoryListMvpApiCallback<T> extends LegacyApiCallback<T> {

        public HistoryListMvpApiCallback() {
            // Reads resources from the presenter's context at construction, so a non-null context
            // must be set before any request starts.
            super(context.getResources());
        }

        @Override
        public void onError(String message) {
            // Uses the view held when the response arrives, so a view set after the request was
            // made still receives the error.
            view.showRequestError(message);
        }

        @Override
        public void onExpiredSession(String message) {
            view.onExpiredSession();
        }
    }
}
