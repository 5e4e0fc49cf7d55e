/*
 * Follows BaseActivity's steps: setupActivityComponent obtains the service that loadTasks needs,
 * initView gives the layout, and initData sets up the toolbar and list before the first load. Each
 * load runs its request on an io thread, delivers on the main thread and is cut off at DESTROY.
 * showTasks rebuilds mTasks, the list TaskAdapter reads. The adapter picks a layout from each
 * task's taskType, binding IBaseTask rows in full and other rows by title only.
 */
package com.brimetro.musicbee.ui.novicetask;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.jess.arms.base.BaseActivity;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.RxLifecycleUtils;
import com.brimetro.musicbee.R;
import com.brimetro.musicbee.model.api.ModelSubscriber;
import com.brimetro.musicbee.model.api.service.NoviceTaskService;
import com.brimetro.musicbee.model.bean.NoviceResp;
import com.brimetro.musicbee.model.bean.NoviceTaskInfo;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * The task centre: the novice tasks under their category title, then the accumulate tasks, each
 * row with its reward and its action (which the task itself carries out). Task 1 is following the
 * WeChat account, which opens the follow guide; task 2 joining circles, task 3 forwarding works.
 * The list is read again whenever the screen comes back, so finished tasks show as done.
 */
public class NoviceTaskActivity extends BaseActivity {
    /**
     * Set in setupActivityComponent and used by loadTasks, so that step must run before initData.
     */
    private NoviceTaskService mTaskService;
    /**
     * Rows in display order; only showTasks changes it, on the main thread, followed by a full
     * refresh.
     */
    private final List<ITask> mTasks = new ArrayList<>();
    private final TaskAdapter mAdapter = new TaskAdapter();
    /**
     * Tells the first onResume apart from later ones.
     */
    private boolean mResumed;

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        mTaskService = appComponent.repositoryManager().obtainRetrofitService(NoviceTaskService.class);
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_novice_task;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setNavigationIcon(R.drawable.back_icon);
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(v -> finish());
        RecyclerView recyclerView = findViewById(R.id.novice_task_recycler);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(mAdapter);
        loadTasks();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The first resume follows creation, which already loads.
        if (mResumed) {
            loadTasks();
        }
        mResumed = true;
    }

    /**
     * Every call sends a new request; if two overlap, each answer rebuilds the list and the last
     * one delivered is shown.
     */
    private void loadTasks() {
        mTaskService.getNoviceTaskList().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindUntilEvent(this, ActivityEvent.DESTROY))
                .subscribe(new ModelSubscriber<NoviceResp>() {
                    @Override
                    public void onSuccess(NoviceResp data) {
                        showTasks(data);
                    }

                    // A failed load leaves the current rows as they are.
                    @Override
                    public void onFailure(String errorMsg) {
                    }
                });
    }

    /**
     * The header row always comes first, even for null data. The category row is added only when
     * novice tasks exist, and unknown novice ids are skipped. Accumulate tasks follow without an
     * id check. Example: novice ids 1, 4, 2 and two accumulate tasks give header, category,
     * follow, join circle and the two accumulate rows, six in all.
     */
    private void showTasks(NoviceResp data) {
        mTasks.clear();
        mTasks.add(new HeaderTask());
        if (data != null && data.getNoviceTasks() != null && !data.getNoviceTasks().isEmpty()) {
            mTasks.add(new NoviceCategoryTask(this));
            for (NoviceTaskInfo info : data.getNoviceTasks()) {
                ITask task = noviceTask(info);
                if (task != null) {
                    mTasks.add(task);
                }
            }
        }
        if (data != null && data.getAccumulateTasks() != null) {
            for (NoviceTaskInfo info : data.getAccumulateTasks()) {
                mTasks.add(new AccumulateTask(this, info));
            }
        }
        // The list was rebuilt in place, so the whole adapter is refreshed.
        mAdapter.notifyDataSetChanged();
    }

    /** The task of a novice entry by its id; an unknown id gets no row. */
    private ITask noviceTask(NoviceTaskInfo info) {
        switch (info.getTaskId()) {
            case 1:
                FollowWeChatTask task = new FollowWeChatTask(this, info);
                // Binding and following both open the same follow guide screen.
                task.setFollowWechatListener(new FollowWeChatTask.FollowWechatListener() {
                    @Override
                    public void doActionBind() {
                        startActivity(new Intent(NoviceTaskActivity.this, FollowWechatActivity.class));
                    }

                    @Override
                    public void doActionFollow() {
                        startActivity(new Intent(NoviceTaskActivity.this, FollowWechatActivity.class));
                    }
                });
                return task;
            case 2:
                return new JoinCircleTask(this, info);
            case 3:
                return new ForwardTask(this, info);
            default:
                return null;
        }
    }

    private class TaskAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @Override
        public int getItemViewType(int position) {
            // The view type comes from the task itself.
            return mTasks.get(position).taskType();
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            // Types 0 and 1 use the category layout; every other type uses the task row layout.
            int layout = viewType == 0 || viewType == 1 ? R.layout.item_novice_task_category : R.layout.item_novice_task;
            // An empty subclass, since ViewHolder is abstract; the views are looked up again on
            // each bind.
            return new RecyclerView.ViewHolder(inflater.inflate(layout, parent, false)) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            ITask task = mTasks.get(position);
            View view = holder.itemView;
            // A task that is not an IBaseTask gets only its title, written into the category title
            // view.
            if (!(task instanceof IBaseTask)) {
                ((TextView) view.findViewById(R.id.novice_task_category_title)).setText(task.taskTitle());
                return;
            }
            IBaseTask baseTask = (IBaseTask) task;
            ((ImageView) view.findViewById(R.id.novice_task_icon)).setImageResource(baseTask.getIconResId());
            ((TextView) view.findViewById(R.id.novice_task_title)).setText(baseTask.taskTitle());
            ((TextView) view.findViewById(R.id.novice_task_pixt)).setText(baseTask.getPixtNumber());
            TextView action = view.findViewById(R.id.novice_task_action);
            action.setText(baseTask.doActionDes());
            boolean done = baseTask.taskCompletedStatus();
            // Both the enabled state and the listener are set on every bind because holders are
            // reused; otherwise a recycled row would keep the previous task's click action.
            action.setEnabled(!done);
            action.setOnClickListener(done ? null : v -> baseTask.doAction());
        }

        @Override
        public int getItemCount() {
            return mTasks.size();
        }
    }
}
