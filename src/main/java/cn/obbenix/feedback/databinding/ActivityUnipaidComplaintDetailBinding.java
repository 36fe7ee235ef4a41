package cn.obbenix.feedback.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import cn.obbenix.feedback.model.pojo.ComplaintDetail;
import cn.obbenix.feedback.ui.UnpaidComplaintDetailActivity;
import cn.obbenix.feedback.viewmodel.ComplaintViewModel;
import cn.obbenix.ui.weights.AxzProjectLogoView;
import cn.obbenix.ui.weights.AxzTitleBar;
import com.google.android.material.imageview.ShapeableImageView;

public abstract class ActivityUnipaidComplaintDetailBinding extends ViewDataBinding {
  @NonNull
  public final ShapeableImageView certificateImage;

  @NonNull
  public final ConstraintLayout certificateLayout;

  @NonNull
  public final TextView defaultNumber;

  @NonNull
  public final TextView handleCertificate;

  @NonNull
  public final TextView handleCertificateName;

  @NonNull
  public final TextView handleCertificateTime;

  @NonNull
  public final TextView handleDoneCertificate;

  @NonNull
  public final TextView handleDoneDesc;

  @NonNull
  public final TextView handleDoneName;

  @NonNull
  public final TextView handleDoneTime;

  @NonNull
  public final TextView handleStateText;

  @NonNull
  public final TextView hintOne;

  @NonNull
  public final TextView hintThree;

  @NonNull
  public final TextView hintTwo;

  @NonNull
  public final ImageView imgCBottom;

  @NonNull
  public final ImageView imgCTop;

  @NonNull
  public final TextView projectCompany;

  @NonNull
  public final AxzProjectLogoView projectImage;

  @NonNull
  public final ConstraintLayout projectLayout;

  @NonNull
  public final TextView projectLine;

  @NonNull
  public final TextView projectName;

  @NonNull
  public final TextView projectTitle;

  @NonNull
  public final TextView salaryAmount;

  @NonNull
  public final TextView salaryDate;

  @NonNull
  public final AxzTitleBar titleBar;

  @NonNull
  public final TextView tvLine;

  @Bindable
  protected ComplaintDetail detail;

  @Bindable
  protected ComplaintViewModel viewModel;

  @Bindable
  protected UnpaidComplaintDetailActivity activity;

  protected ActivityUnipaidComplaintDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ShapeableImageView certificateImage, ConstraintLayout certificateLayout, TextView defaultNumber, TextView handleCertificate, TextView handleCertificateName, TextView handleCertificateTime, TextView handleDoneCertificate, TextView handleDoneDesc, TextView handleDoneName, TextView handleDoneTime, TextView handleStateText, TextView hintOne, TextView hintThree, TextView hintTwo, ImageView imgCBottom, ImageView imgCTop, TextView projectCompany, AxzProjectLogoView projectImage, ConstraintLayout projectLayout, TextView projectLine, TextView projectName, TextView projectTitle, TextView salaryAmount, TextView salaryDate, AxzTitleBar titleBar, TextView tvLine) {
    super(_bindingComponent, _root, _localFieldCount);
    this.certificateImage = certificateImage;
    this.certificateLayout = certificateLayout;
    this.defaultNumber = defaultNumber;
    this.handleCertificate = handleCertificate;
    this.handleCertificateName = handleCertificateName;
    this.handleCertificateTime = handleCertificateTime;
    this.handleDoneCertificate = handleDoneCertificate;
    this.handleDoneDesc = handleDoneDesc;
    this.handleDoneName = handleDoneName;
    this.handleDoneTime = handleDoneTime;
    this.handleStateText = handleStateText;
    this.hintOne = hintOne;
    this.hintThree = hintThree;
    this.hintTwo = hintTwo;
    this.imgCBottom = imgCBottom;
    this.imgCTop = imgCTop;
    this.projectCompany = projectCompany;
    this.projectImage = projectImage;
    this.projectLayout = projectLayout;
    this.projectLine = projectLine;
    this.projectName = projectName;
    this.projectTitle = projectTitle;
    this.salaryAmount = salaryAmount;
    this.salaryDate = salaryDate;
    this.titleBar = titleBar;
    this.tvLine = tvLine;
  }

  public abstract void setDetail(@Nullable ComplaintDetail detail);

  public abstract void setViewModel(@Nullable ComplaintViewModel viewModel);
}
