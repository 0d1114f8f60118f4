/*
 * Lists employees who can be made responsible for a work order, showing name, role and work-order
 * count, and reports the employee tapped. setEmployees copies the given list into the adapter's
 * own list and redraws. onBindViewHolder reads one employee per row and passes its clicks to the
 * listener through the ClickUtils guard.
 */
package com.quarero.app.mobje.work.mvp.ui.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.ObjectUtils;
import com.quarero.app.mobje.work.R;
import com.quarero.app.mobje.work.mvp.model.entity.response.EmployeesResponse;

import java.util.ArrayList;
import java.util.List;

import me.jessyan.armscomponent.commonsdk.utils.ClickUtils;

/**
 * 工单责任人adapter
 */
public class TaskResponsibleAdapter extends RecyclerView.Adapter<TaskResponsibleAdapter.MyViewHolder> {
    private Context context;
    /**
     * Owned by the adapter; the constructor replaces this initial list at once, and setEmployees
     * refills it in place.
     */
    private List<EmployeesResponse> employees = new ArrayList<>();
    private onItemListener listener;

    public TaskResponsibleAdapter(Context context) {
        this.context = context;
        this.employees = new ArrayList<EmployeesResponse>(2);
    }

    /**
     * Copies rather than keeps the argument, so later changes to the caller's list reach the rows
     * only when this is called again; a null argument fails inside addAll.
     */
    public void setEmployees(List<EmployeesResponse> employees) {
        this.employees.clear();
        this.employees.addAll(employees);
        notifyDataSetChanged();
    }

    public void setOnItemListener(onItemListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.mobje_work_item_task_responsible, viewGroup, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        // getItemCount already yields zero rows for an empty list, so binding never reaches a
        // missing position.
        if(employees!=null && employees.size()>0){
            EmployeesResponse employee = employees.get(position);
            holder.tvEmployName.setText(employee.getName());
            // A null or empty roleId leaves the role text blank; otherwise the text from its
            // getValue is shown.
            holder.tvEmployRole.setText(ObjectUtils.isEmpty(employee.getRoleId())?"":employee.getRoleId().getValue());
            // The count is shown as plain digits, so 3 becomes "3".
            holder.tvEmployTaskNumber.setText(String.valueOf(employee.getWorkOrderCount()));
            holder.llyWorkOrderRoot.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // A true result from ClickUtils.isFastClick() drops the click, so rapid repeated taps do
                    // not pick the same employee twice.
                    if (ClickUtils.isFastClick()){
                        return;
                    }
                    if(listener!=null){
                        listener.onEmployeeClick(employee);
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return employees==null?0:employees.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.lly_work_order_root)
        LinearLayout llyWorkOrderRoot;
        @BindView(R.id.tv_employ_name)
        TextView tvEmployName;
        @BindView(R.id.tv_employ_role)
        TextView tvEmployRole;
        @BindView(R.id.tv_distance)
        TextView tvDistance;
        @BindView(R.id.tv_employ_task_number)
        TextView tvEmployTaskNumber;

        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Receives the employee bound to the tapped row.
     */
    public interface onItemListener {
        public void onEmployeeClick(EmployeesResponse employee);
    }
}
